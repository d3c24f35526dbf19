/*
 * Shows the menu screen, wires its tappable views, and fetches the menu configuration, persisting
 * the reply into PrefsStore. onCreate checks every required view, installs the listeners, then
 * registers with the event bus and sends MenuConfigRequest. on(MenuConfigEvent) runs on a
 * background thread and stores the advertisement, introduce, recruit and policy values under their
 * own keys; it touches no views.
 */
package welrerix.retail.myvincom.menu;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseActivity;
import app.ui.listeners.ClickDispatcher;
import app.core.PrefsStore;
import org.greenrobot.eventbus.Subscribe;
import menuconfig.MenuClickListener;
import menuconfig.MenuConfigEvent;
import app.core.EventBusHelper;
import menuconfig.MenuConfigRequest;
import org.greenrobot.eventbus.ThreadMode;
import androidx.viewbinding.ViewBindings;
import vn.syrimex.welrerix.app.R;
import app.clicks.ActionClickListener;
import app.clicks.NavigationClickListener;

public final class MenuActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;

    /**
     * BACKGROUND mode keeps the preference writes off the main thread; this is possible because
     * the handler updates no UI.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void on(MenuConfigEvent event) {
        PrefsStore.Companion companion = PrefsStore.Companion;
        // The store is fetched again before each write. When getInstance returns null, only that
        // key's write is skipped and the remaining keys are still tried.
        PrefsStore store = companion.getInstance(getBaseContext());
        if (store != null) {
            store.put("ADVERTISEMENT", event.config.advertisement);
        }
        PrefsStore store2 = companion.getInstance(getBaseContext());
        if (store2 != null) {
            store2.put("INTRODUCE", event.config.introduce);
        }
        PrefsStore store3 = companion.getInstance(getBaseContext());
        if (store3 != null) {
            store3.put("RECRUIT", event.config.recruit);
        }
        PrefsStore store4 = companion.getInstance(getBaseContext());
        if (store4 != null) {
            store4.put("POLICY", event.config.policy);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View root = getLayoutInflater().inflate(R.layout.activity_menu, null, false);
        // missingId tracks the ID being looked up, so the exception names the first absent view.
        int missingId = R.id.chinhSach;
        View chinhSach = (TextView) ViewBindings.findChildViewById(root, R.id.chinhSach);
        if (chinhSach != null) {
            missingId = R.id.doiTac;
            View doiTac = (TextView) ViewBindings.findChildViewById(root, R.id.doiTac);
            if (doiTac != null) {
                missingId = R.id.gioiThieu;
                View gioiThieu = (TextView) ViewBindings.findChildViewById(root, R.id.gioiThieu);
                if (gioiThieu != null) {
                    missingId = R.id.img;
                    View img = (ImageView) ViewBindings.findChildViewById(root, R.id.img);
                    if (img != null) {
                        missingId = R.id.name;
                        // The name layout is only checked for presence and is not used afterwards.
                        if ((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.name) != null) {
                            missingId = R.id.tuyenDung;
                            View tuyenDung = (TextView) ViewBindings.findChildViewById(root, R.id.tuyenDung);
                            if (tuyenDung != null) {
                                missingId = R.id.txtChooseProvince;
                                View txtChooseProvince = (TextView) ViewBindings.findChildViewById(root, R.id.txtChooseProvince);
                                if (txtChooseProvince != null) {
                                    // The root is cast to ConstraintLayout, so the layout's root
                                    // must be one.
                                    setContentView((ConstraintLayout) root);
                                    // img and chinhSach share MenuClickListener and are told apart
                                    // by the second argument, 0 or 1.
                                    img.setOnClickListener(new MenuClickListener(this, 0));
                                    txtChooseProvince.setOnClickListener(new NavigationClickListener(this, 4));
                                    gioiThieu.setOnClickListener(new ClickDispatcher(this, 6));
                                    doiTac.setOnClickListener(new app.clicks.ClickDispatcher(this, 6));
                                    tuyenDung.setOnClickListener(new ActionClickListener(this, 6));
                                    chinhSach.setOnClickListener(new MenuClickListener(this, 1));
                                    // Fetches the menu config; the reply comes back as a
                                    // MenuConfigEvent, which on(MenuConfigEvent) stores.
                                    // Registered before the request: the reply may come before onStart.
                                    EventBusHelper.getInstance().register(this);
                                    new MenuConfigRequest().send();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message uses the resource name of
        // missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}

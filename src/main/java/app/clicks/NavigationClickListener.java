package app.clicks;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.core.IntentLauncher;
import app.core.PrefsStore;
import app.province.items.CenterItem;
import welrerix.retail.myvincom.MainActivity;
import welrerix.retail.myvincom.register.fragment.dorrilia.DorriLiaFragment;
import welrerix.retail.myvincom.preferential.ChatbotActivity;
import welrerix.retail.myvincom.trend.SearchTrendActivity;
import welrerix.retail.myvincom.voucher.VoucherActivity;

/**
 * Click handler shared by several screens; the index given with the target picks the action.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final Object target;
    public final int index;

    public NavigationClickListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 4: {
                // Menu: "choose province" opens the province and shop-mall choice.
                IntentLauncher launcher = IntentLauncher.getInstance((Activity) target);
                if (launcher != null) launcher.launchClearTop(welrerix.retail.myvincom.menu.MenuProvinceAndShopMallActivity.class);
                return;
            }
            case 3: {
                // Contact tab: the chatbot button.
                Fragment fragment = (Fragment) target;
                IntentLauncher launcher = IntentLauncher.getInstance(fragment.getActivity());
                if (launcher != null) launcher.launchClearTop(ChatbotActivity.class);
                return;
            }
            case 17: {
                // Trend list: the search icon.
                IntentLauncher launcher = IntentLauncher.getInstance((Activity) target);
                if (launcher != null) launcher.launchClearTop(SearchTrendActivity.class);
                return;
            }
            case 15: {
                // Shop screen: the search icon opens the shop search.
                IntentLauncher launcher = IntentLauncher.getInstance((Activity) target);
                if (launcher != null) launcher.launchClearTop(welrerix.retail.myvincom.shop.SearchShopActivity.class);
                return;
            }
            case 21: {
                // Voucher use count: back goes to the voucher wallet.
                IntentLauncher launcher = IntentLauncher.getInstance((Activity) target);
                if (launcher != null) launcher.launchClearTop(VoucherActivity.class);
                return;
            }
            case 13: {
                // Shop-mall choice (on-board): the chosen mall becomes the current center, the
                // first run is over and the app opens on the home screen.
                DorriLiaFragment fragment = (DorriLiaFragment) target;
                PrefsStore prefs = PrefsStore.getInstance(fragment.requireContext());
                if (prefs != null) {
                    prefs.putString("PROVINCE", fragment.slug);
                    prefs.putString("CENTER_ID", fragment.shopId);
                    prefs.putString("TTTM_NAME", fragment.shopName);
                    prefs.putString("CENTER_DETAIL_LOGO", fragment.shopLogo);
                    // The chosen row's slug, coordinates and mail, as CenterMainActivity's Finish stores them.
                    CenterItem mall = (CenterItem) fragment.listShopMallModel.findItem(fragment.shopId);
                    prefs.putString("SLUG_CENTER", mall.slug);
                    prefs.putString("TTTM_LAT", mall.latitude);
                    prefs.putString("TTTM_LONG", mall.longitude);
                    prefs.putString("EMAIL", mall.email);
                    prefs.putBoolean("FIRST_TIME", false);
                }
                IntentLauncher launcher = IntentLauncher.getInstance(fragment.requireContext());
                if (launcher != null) launcher.launchExtraFlag(MainActivity.class);
                return;
            }
            case 2:    // login: back
            case 8:    // notification settings: back
            case 20:   // voucher places: back
            case 14:   // shop detail: back
                ((Activity) target).finish();
                return;
        }
    }
}

/*
 * Shows and saves the user's notification settings: four on/off switches stored under the SOUND,
 * NEWS, PROMOTION and TRENDS keys, plus a clickable container row. onCreate binds the layout,
 * restores each switch from PrefsStore, registers on the event bus and starts a profile request.
 * The ProfileUpdatedEvent reply rewrites the stored settings and category flags, refreshes the
 * switches and fills userId. Clicking the toolbar's txtError view calls save(), whose ConfigEvent
 * reply stores the same four values, shows a snackbar and finishes the screen 800 ms later through
 * handler and hideRunnable. A static TopicSubscriber wraps Firebase Messaging topic subscribe and
 * unsubscribe calls.
 */
package welrerix.retail.myvincom.notifyhome;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.base.BaseActivity;
import app.binding.SettingsBinding;
import app.clicks.ClickDispatcher2;
import app.clicks.FinishEvent;
import app.clicks.NavigationClickListener;
import app.clicks.ProfileUpdatedEvent;
import app.core.PrefsStore;
import app.industry.ConfigEvent;
import app.industry.ConfigUpdateRequest;
import app.util.InstallationsComponents;
import app.core.EventBusHelper;
import kotlin.text.StringsKt;
import app.ui.listeners.ClickDispatcher;
import app.util.text.PhoneUtils;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import ui.ScreenBinding;
import welrerix.retail.myvincom.ProfileRequest;
import vn.syrimex.welrerix.app.R;
import kotlin.jvm.internal.Intrinsics;

public final class NotifySettingActivity extends BaseActivity {
    /**
     * Replaced in onCreate by the stored ACCESS_TOKEN, which is used for both the profile request
     * and save().
     */
    public String accessToken = "";
    public SettingsBinding binding;
    /**
     * Created in onCreate on the main thread; it runs hideRunnable after a successful save, and
     * onDestroy cancels it.
     */
    public Handler handler;
    public Runnable hideRunnable;
    /**
     * Set to true only when a ProfileUpdatedEvent has been handled.
     */
    public boolean settingsLoaded;
    /** The cities picker opens only once the profile has loaded. */
    public boolean isEnabled;
    /** The user's cities (comma-separated province names), as the picker starts from. */
    public String topicList = "";
    /**
     * Holds the profile's userId (null becomes "") once the profile arrives, and save() sends it
     * as the cities value.
     */
    public String userId = "";

    /**
     * All three static fields point at the same single instance, so any of them reaches the same
     * subscriber.
     */
    public static final TopicSubscriber topicSubscriber = new TopicSubscriber();
    public static final TopicSubscriber subscriber = topicSubscriber;
    public static final TopicSubscriber Companion = topicSubscriber;

    /**
     * Delegates to the shared TopicSubscriber, so callers need no activity instance.
     */
    public static void subscribeWithTopic(String topic) {
        topicSubscriber.subscribeToTopic(topic);
    }

    public static void unsubscribeWithTopic(String topic) {
        topicSubscriber.unsubscribeFromTopic(topic);
    }

    /**
     * Delivered on the main thread by EventBus after the request sent from save() succeeds; it
     * mirrors the saved values into PrefsStore so the next onCreate restores them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(ConfigEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        PrefsStore.Companion companion = PrefsStore.holder;
        PrefsStore prefsStore = companion.getInstance(getBaseContext());
        // A null store skips that key silently, and the next key is still written.
        if (prefsStore != null) {
            prefsStore.putString("SOUND", event.getModel().notificationSound);
        }
        PrefsStore prefsStore2 = companion.getInstance(getBaseContext());
        if (prefsStore2 != null) {
            prefsStore2.putString("PROMOTION", event.getModel().receivePromotion);
        }
        PrefsStore prefsStore3 = companion.getInstance(getBaseContext());
        if (prefsStore3 != null) {
            prefsStore3.putString("NEWS", event.getModel().receiveNews);
        }
        PrefsStore prefsStore4 = companion.getInstance(getBaseContext());
        if (prefsStore4 != null) {
            prefsStore4.putString("TRENDS", event.getModel().receiveTrend);
        }
        showSnackbar(getResources().getString(R.string.saveOK));
        // hideRunnable (finish) is set in onCreate, so this branch is the usual one: the snackbar
        // stays visible for 800 ms before the screen closes. If no handler exists, nothing is
        // posted and the screen stays open.
        Runnable runnable = hideRunnable;
        if (runnable != null) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.postDelayed(runnable, 800L);
            }
        } else {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_notify_setting, null, false);
        int id = R.id.amThanh;
        // Each required child view is checked in turn; id records the one being looked up, so a
        // failure falls through to the throw with that view's name.
        if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.amThanh)) != null) {
            id = R.id.amThanhThongBao;
            SwitchCompat amThanhThongBao = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.amThanhThongBao);
            if (amThanhThongBao != null) {
                id = R.id.cities;
                ConstraintLayout cities = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cities);
                if (cities != null) {
                    id = R.id.include;
                    View include = ViewBindings.findChildViewById(view, R.id.include);
                    if (include != null) {
                        ScreenBinding includeBinding = ScreenBinding.bindToolbar(include);
                        id = R.id.nhanThongBaoTin;
                        SwitchCompat nhanThongBaoTin = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.nhanThongBaoTin);
                        if (nhanThongBaoTin != null) {
                            id = R.id.nhanThongBaoUuDai;
                            SwitchCompat nhanThongBaoUuDai = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.nhanThongBaoUuDai);
                            if (nhanThongBaoUuDai != null) {
                                id = R.id.nhanThongBaoXuHuong;
                                SwitchCompat nhanThongBaoXuHuong = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.nhanThongBaoXuHuong);
                                if (nhanThongBaoXuHuong != null) {
                                    id = R.id.tinTuc;
                                    if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.tinTuc)) != null) {
                                        id = R.id.uuDai;
                                        if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.uuDai)) != null) {
                                            id = R.id.xuHuong;
                                            if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.xuHuong)) != null) {
                                                // The binding is assigned only after every required
                                                // view has been found, which is why getBinding() is
                                                // safe only from here onward.
                                                binding = new SettingsBinding((ConstraintLayout) view, amThanhThongBao, cities, includeBinding, nhanThongBaoTin, nhanThongBaoUuDai, nhanThongBaoXuHuong);

                                                setContentView(getBinding().root);
                                                ((TextView) getBinding().includeRow.txtTitle).setText(getResources().getString(R.string.notifySetting));
                                                ((Toolbar) (getBinding().includeRow.editText)).setNavigationOnClickListener(new NavigationClickListener(this, 8));
                                                ((TextView) getBinding().includeRow.txtError).setOnClickListener(v -> save());

                                                // A missing key reads as "on", and only an exact
                                                // "off" unchecks a switch; any other value, or a
                                                // null store, leaves the switch as the layout set
                                                // it.
                                                PrefsStore prefsStore = PrefsStore.holder.getInstance(getBaseContext());
                                                String sound = prefsStore != null ? prefsStore.getStringOrDefault("SOUND", "on") : null;
                                                if (Intrinsics.areEqual("off", sound)) {
                                                    getBinding().switchOne.setChecked(false);
                                                }
                                                PrefsStore prefsStore2 = PrefsStore.holder.getInstance(getBaseContext());
                                                String promotion = prefsStore2 != null ? prefsStore2.getStringOrDefault("PROMOTION", "on") : null;
                                                if (Intrinsics.areEqual("off", promotion)) {
                                                    getBinding().switchThree.setChecked(false);
                                                }
                                                PrefsStore prefsStore3 = PrefsStore.holder.getInstance(getBaseContext());
                                                String news = prefsStore3 != null ? prefsStore3.getStringOrDefault("NEWS", "on") : null;
                                                if (Intrinsics.areEqual("off", news)) {
                                                    getBinding().switchTwo.setChecked(false);
                                                }
                                                PrefsStore prefsStore4 = PrefsStore.holder.getInstance(getBaseContext());
                                                String trends = prefsStore4 != null ? prefsStore4.getStringOrDefault("TRENDS", "on") : null;
                                                if (Intrinsics.areEqual("off", trends)) {
                                                    getBinding().switchFour.setChecked(false);
                                                }

                                                getBinding().container.setOnClickListener(new ClickDispatcher(this, 11));

                                                PrefsStore prefsStore5 = PrefsStore.holder.getInstance(getBaseContext());
                                                // With no stored token the empty default is used; a
                                                // null store leaves accessToken null, and save()
                                                // turns that back into "".
                                                accessToken = prefsStore5 != null ? prefsStore5.getStringOrDefault("ACCESS_TOKEN", "") : null;

                                                // The profile request is authorised with a bearer
                                                // header, e.g. token abc gives "Bearer abc".
                                                HashMap<String, String> header = new HashMap<>();
                                                header.put("Authorization", "Bearer " + accessToken);

                                                ProfileRequest request = new ProfileRequest();
                                                request.headers = header;
                                                // The profile request runs once per onCreate; its
                                                // answer arrives as a ProfileUpdatedEvent that
                                                // refreshes the switches.
                                                // Registered before the load: the reply may come before onStart.
                                                EventBusHelper.getInstance().register(this);
                                                request.execute();
                                                // The no-argument Handler binds to the calling
                                                // thread's Looper, which here is the main thread, so
                                                // the delayed finish runs on it.
                                                Handler _handler = new Handler();
                                                handler = _handler;
                                                // A method reference to finish, so the same runnable
                                                // object can be posted in on(ConfigEvent) and
                                                // removed in onDestroy.
                                                hideRunnable = this::finish;
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent; for example, if the cities view is missing,
        // id is R.id.cities and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Runs on the main thread with the profile reply; it overwrites any local switch changes with
     * the server's values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(ProfileUpdatedEvent event) {
        // The class object is the lock for the per-category synchronized blocks below that create
        // the shared PrefsStore instance on demand.
        Class<PrefsStore> prefsClass = PrefsStore.class;
        Intrinsics.checkNotNullParameter(event, "event");
        PrefsStore.Companion companion = PrefsStore.holder;
        PrefsStore prefsStore = companion.getInstance(getBaseContext());
        if (prefsStore != null) {
            // The four settings strings are stored exactly as the profile gives them, null
            // included, before the switches are updated.
            prefsStore.putString("SOUND", event.getModel().sound);
        }
        PrefsStore prefsStore2 = companion.getInstance(getBaseContext());
        if (prefsStore2 != null) {
            prefsStore2.putString("PROMOTION", event.getModel().promotion);
        }
        PrefsStore prefsStore3 = companion.getInstance(getBaseContext());
        if (prefsStore3 != null) {
            prefsStore3.putString("NEWS", event.getModel().news);
        }
        PrefsStore prefsStore4 = companion.getInstance(getBaseContext());
        if (prefsStore4 != null) {
            prefsStore4.putString("TRENDS", event.getModel().trends);
        }
        PrefsStore prefsStore5 = companion.getInstance(getBaseContext());
        if (prefsStore5 != null) {
            // All four category flags are reset to false first, so a category dropped from the
            // profile does not keep a true value from earlier.
            prefsStore5.putBoolean("THOI_TRANG", false);
        }
        PrefsStore prefsStore6 = companion.getInstance(getBaseContext());
        if (prefsStore6 != null) {
            prefsStore6.putBoolean("AM_THUC", false);
        }
        PrefsStore prefsStore7 = companion.getInstance(getBaseContext());
        if (prefsStore7 != null) {
            prefsStore7.putBoolean("VUI_CHOI", false);
        }
        PrefsStore prefsStore8 = companion.getInstance(getBaseContext());
        if (prefsStore8 != null) {
            prefsStore8.putBoolean("KHAC", false);
        }
        PhoneUtils phoneUtils = PhoneUtils.INSTANCE;
        // Blank or missing categories leave all four flags false.
        if (PhoneUtils.isNotBlank(event.getModel().categories)) {
            String categories = event.getModel().categories;
            // Splits on commas with no limit, and matching is exact and case-sensitive:
            // "thoi-trang,khac" sets THOI_TRANG and KHAC true, while " khac" with a leading space
            // matches nothing.
            List<String> subs = categories != null ? StringsKt.split(categories, new String[]{","}, false, 0) : null;
            if (subs != null && !subs.isEmpty()) {
                // Unknown items are ignored, and a repeated item only writes true again.
                for (String item : subs) {
                    if (Intrinsics.areEqual("thoi-trang", item)) {
                        Context baseContext = getBaseContext();
                        PrefsStore prefsStore9;
                        // Lazily creates the shared store, same as getInstance
                        synchronized (prefsClass) {
                            if (PrefsStore.instance == null) {
                                PrefsStore.instance = new PrefsStore(baseContext);
                            }
                            prefsStore9 = PrefsStore.instance;
                        }
                        if (prefsStore9 != null) {
                            prefsStore9.putBoolean("THOI_TRANG", true);
                        }
                    }
                    if (Intrinsics.areEqual("am-thuc", item)) {
                        Context baseContext = getBaseContext();
                        PrefsStore prefsStore10;
                        synchronized (prefsClass) {
                            if (PrefsStore.instance == null) {
                                PrefsStore.instance = new PrefsStore(baseContext);
                            }
                            prefsStore10 = PrefsStore.instance;
                        }
                        if (prefsStore10 != null) {
                            prefsStore10.putBoolean("AM_THUC", true);
                        }
                    }

                    if (Intrinsics.areEqual("vui-choi-giai-tri", item)) {
                        Context baseContext = getBaseContext();
                        PrefsStore prefsStore11;
                        synchronized (prefsClass) {
                            if (PrefsStore.instance == null) {
                                PrefsStore.instance = new PrefsStore(baseContext);
                            }
                            prefsStore11 = PrefsStore.instance;
                        }
                        if (prefsStore11 != null) {
                            prefsStore11.putBoolean("VUI_CHOI", true);
                        }
                    }

                    if (Intrinsics.areEqual("khac", item)) {
                        Context baseContext = getBaseContext();
                        PrefsStore prefsStore12;
                        synchronized (prefsClass) {
                            if (PrefsStore.instance == null) {
                                PrefsStore.instance = new PrefsStore(baseContext);
                            }
                            prefsStore12 = PrefsStore.instance;
                        }
                        if (prefsStore12 != null) {
                            prefsStore12.putBoolean("KHAC", true);
                        }
                    }
                }
            }
        }

        // Each switch follows the profile: off on an exact "off", otherwise on, as the store now
        // holds.
        if (Intrinsics.areEqual("off", event.getModel().sound)) {
            // Same rule as in onCreate, except that a value other than "off" now checks the switch
            // instead of leaving it alone.
            getBinding().switchOne.setChecked(false);
        } else {
            getBinding().switchOne.setChecked(true);
        }
        if (Intrinsics.areEqual("off", event.getModel().promotion)) {
            getBinding().switchThree.setChecked(false);
        } else {
            getBinding().switchThree.setChecked(true);
        }
        if (Intrinsics.areEqual("off", event.getModel().news)) {
            getBinding().switchTwo.setChecked(false);
        } else {
            getBinding().switchTwo.setChecked(true);
        }
        if (Intrinsics.areEqual("off", event.getModel().trends)) {
            getBinding().switchFour.setChecked(false);
        } else {
            getBinding().switchFour.setChecked(true);
        }
        // A null userId becomes "", so userId and topicList are never null after this point.
        String o = event.getModel().userId;
        if (o == null) {
            o = "";
        }
        userId = o;
        topicList = o;
        // Both flags are raised only here, so they stay false until the profile reply has been
        // applied.
        settingsLoaded = true;
        isEnabled = true;
    }

    /**
     * Throws through Intrinsics.throwUninitializedPropertyAccessException if called before onCreate has assigned the binding.
     */
    /**
     * Sends the four switches ("on"/"off") and the chosen cities to the configs endpoint; the
     * reply comes back as ConfigEvent.
     */
    public final void save() {
        // A waiting dialog is posted only when the bus instance exists, and the request is sent
        // either way.
        EventBusHelper bus = EventBusHelper.getInstance();
        if (bus != null) {
            InstallationsComponents.postWaitingDialog(bus);
        }
        // A null token is sent as "".
        ConfigUpdateRequest request = new ConfigUpdateRequest("", accessToken == null ? "" : accessToken);
        // Each switch maps to its own field: switchOne is sound, switchTwo news, switchThree
        // promotion and switchFour trends. Checked sends "on" and unchecked sends "off".
        request.notificationSound = getBinding().switchOne.isChecked() ? "on" : "off";
        request.receiveNews = getBinding().switchTwo.isChecked() ? "on" : "off";
        request.receivePromotion = getBinding().switchThree.isChecked() ? "on" : "off";
        request.receiveTrend = getBinding().switchFour.isChecked() ? "on" : "off";
        // The cities field is filled from userId, which is "" until the profile or another caller
        // sets it.
        request.cities = userId;
        request.execute();
    }

    /**
     * Every view access in this class goes through here, so any call that comes before onCreate
     * finishes binding fails at this point.
     */
    public final SettingsBinding getBinding() {
        SettingsBinding bindingOrNull = binding;
        if (bindingOrNull != null) {
            return bindingOrNull;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        // Never reached, because the Kotlin intrinsic call above always throws; the throw only
        // gives the method a valid end under Java's return rules.
        throw null;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(FinishEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        finish();
    }

    @Override
    public final void onDestroy() {
        Runnable runnable = hideRunnable;
        // Cancels a pending delayed finish so it cannot run after the activity has been destroyed.
        if (runnable != null) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
        }
        super.onDestroy();
    }

    public static final class TopicSubscriber {

        /**
         * Starts an asynchronous Firebase topic subscription; only success has a listener, and
         * that listener does nothing with the result.
         */
        public final void subscribeToTopic(String topic) {
            Task<Void> onSuccessTask = FirebaseMessaging.getInstance().subscribeToTopic(topic);
            SubscribeCallback subscribeCallback = new SubscribeCallback(topic);
            onSuccessTask.addOnSuccessListener(subscribeCallback::invoke);
        }

        public final void unsubscribeFromTopic(String topic) {
            // The unsubscribe path mirrors subscribeToTopic: an asynchronous Firebase call whose
            // success listener does nothing with the result.
            Task<Void> onSuccessTask = FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
            UnsubscribeCallback unsubscribeCallback = new UnsubscribeCallback(topic);
            onSuccessTask.addOnSuccessListener(unsubscribeCallback::invoke);
        }
    }
}

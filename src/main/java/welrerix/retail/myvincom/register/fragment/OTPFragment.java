/*
 * Runs the code-entry step of sign-up: it reads the fragment arguments to pick phone-OTP or
 * email-activation wording, and starts a five-minute countdown before resending is allowed.
 * Between onStart and onStop the fragment listens on the event bus for wrong-code, verify-success,
 * login-success and cancel events. A verify success starts a login with the identifier from the
 * event and the password passed in the arguments. A login success stores the token and
 * notification preferences, brings topic subscriptions in line with them, logs a sign-up analytics
 * event and opens a voucher dialog that relaunches MainActivity.
 */
package welrerix.retail.myvincom.register.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import app.account.actions.DeviceTokenRequest;
import app.account.actions.LoginRequest;
import app.account.actions.LoginSuccessEvent;
import app.base.BaseFragment;
import app.clicks.ActionClickListener;
import app.clicks.ClickDispatcher;
import app.clicks.ClickDispatcher2;
import com.google.firebase.analytics.FirebaseAnalytics;
import app.core.EventBusHelper;
import app.core.IntentLauncher;
import app.core.PrefsStore;
import app.binding.ForgotPasswordBindingBase;
import kotlin.Unit;
import kotlin.text.StringsKt;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.register.OtpCancelEvent;
import app.register.VerifySuccessEvent;
import app.register.VoucherDialog;
import app.register.WrongOtpEvent;
import app.register.OtpTextWatcher;
import app.util.text.PhoneUtils;
import app.util2.ViewUtils;
import welrerix.retail.myvincom.MainActivity;
import welrerix.retail.myvincom.notifyhome.NotifySettingActivity;
import vn.syrimex.welrerix.app.R;

import java.util.List;

/**
 * The fields are filled once in onCreateView and then read by the event handlers and the
 * countdown, so onCreateView must run before any of them.
 */
public final class OTPFragment extends BaseFragment {

    /**
     * Assigned in onCreateView; the countdown callbacks also write to it, so it must stay the same
     * view tree while the timer runs.
     */
    public ForgotPasswordBindingBase binding;
    /**
     * Picks the title, hint and error strings, and whether VerifySuccessEvent.phone or .email is
     * used to log in.
     */
    public boolean isPhone = true;
    public String firstName = "";
    public String lastName = "";
    /**
     * Kept only to log in again once the code is verified; it is never shown.
     */
    public String password = "";
    /**
     * Shown in the title text and saved under USER_NAME after login.
     */
    public String account = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = ForgotPasswordBindingBase.inflate(getLayoutInflater());
        BaseBundle baseBundle = getArguments();
        String str = "";
        // With no arguments bundle the screen falls back to phone mode, and every string field
        // below falls back to the empty string.
        this.isPhone = baseBundle != null ? baseBundle.getBoolean("IS_PHONE") : true;
        BaseBundle baseBundle2 = getArguments();
        String firstName3 = baseBundle2 != null ? baseBundle2.getString("FIRST_NAME") : null;
        if (firstName3 == null) {
            firstName3 = str;
        }
        this.firstName = firstName3;
        BaseBundle baseBundle3 = getArguments();
        String lastName = baseBundle3 != null ? baseBundle3.getString("LAST_NAME") : null;
        if (lastName == null) {
            lastName = str;
        }
        this.lastName = lastName;
        BaseBundle baseBundle4 = getArguments();
        String pass = baseBundle4 != null ? baseBundle4.getString("PASS") : null;
        if (pass == null) {
            pass = str;
        }
        this.password = pass;
        BaseBundle baseBundle5 = getArguments();
        String account = baseBundle5 != null ? baseBundle5.getString("ACCOUNT") : null;
        if (account == null) {
            account = str;
        }
        this.account = account;
        // The resource string is formatted with the account and parsed as HTML, so markup in the
        // resource takes effect in the title.
        binding.txtTitle.setText(Html.fromHtml(this.isPhone ? getString(R.string.please_input_otp, account) : getString(R.string.please_input_active_code, account), Html.FROM_HTML_MODE_COMPACT));
        binding.buttonSend.setOnClickListener(new ClickDispatcher(this, 17));
        binding.txtNotReceived.setText(getString(this.isPhone ? R.string.you_not_receive_otp : R.string.you_not_receive_code));
        binding.emailField.setHint(getString(this.isPhone ? R.string.input_otp : R.string.input_active_code));
        ImageView imgSearch = binding.includeToolbar.imgSearch;
        imgSearch.setVisibility(View.GONE);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new ActionClickListener(this, 16));
        binding.txtHint.setOnClickListener(new ClickDispatcher2(this, 12));
        OtpTextWatcher textWatcher = new OtpTextWatcher(this);
        binding.emailField.addTextChangedListener(textWatcher);
        // The resend hint stays inert until onFinish of the countdown makes it clickable again.
        binding.txtHint.setClickable(false);
        // Called on every view creation, so recreating the view starts a new five-minute wait.
        startResendCountdown();
        View root = binding.getRoot();
        return root;
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventBusHelper eventBus;
        // The bus helper is created lazily under the class lock, so onStart and onStop both
        // resolve the same shared instance.
        synchronized (EventBusHelper.class) {
            if (EventBusHelper.instance == null) {
                EventBusHelper.instance = new EventBusHelper();
            }
            eventBus = EventBusHelper.instance;
        }
        if (eventBus != null) {
            // Paired with the unregister in onStop, so this fragment is registered only while it
            // is started.
            eventBus.register(this);
        }
    }

    @Override
    public final void onStop() {
        EventBusHelper eventBus;
        synchronized (EventBusHelper.class) {
            if (EventBusHelper.instance == null) {
                EventBusHelper.instance = new EventBusHelper();
            }
            eventBus = EventBusHelper.instance;
        }
        if (eventBus != null) {
            eventBus.unregister(this);
        }
        // The fragment is unregistered before super.onStop runs.
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(WrongOtpEvent event) {
        // When both fields are non-blank, the localized wrong-code text replaces the server
        // message because it is set second. When neither is set, the earlier error text stays but
        // is still shown.
        if (PhoneUtils.isNotBlank(event.message)) {
            binding.txtError.setText(event.message);
        }
        if (PhoneUtils.isNotBlank(event.errorCode)) {
            binding.txtError.setText(getString(this.isPhone ? R.string.wrong_otp_phone : R.string.wrong_otp_email));
        }
        TextView textView = binding.txtError;
        ViewUtils.show(textView);
        // Marks the input field with the error background; nothing in this class sets it back.
        binding.emailField.setBackgroundResource(R.drawable.bg_edt_error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(VerifySuccessEvent event) {
        // A null phone or email becomes "", and it is paired with the password from the arguments.
        // The LoginSuccessEvent handler below reacts to the result.
        if (this.isPhone) {
            LoginRequest request = new LoginRequest(event.phone != null ? event.phone : "", this.password);
            request.execute();
            return;
        }
        LoginRequest request2 = new LoginRequest(event.email != null ? event.email : "", this.password);
        request2.execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(LoginSuccessEvent loginSuccessEvent) {
        // A null access token is stored and sent as the empty string.
        String str = loginSuccessEvent.getModel().accessToken;
        if (str == null) {
            str = "";
        }
        // Each write asks for the store again, and a null store only skips that one write.
        PrefsStore.Companion prefs = PrefsStore.Companion;
        PrefsStore accessTokenStore = prefs.getInstance(getActivity());
        if (accessTokenStore != null) {
            accessTokenStore.putString("ACCESS_TOKEN", str);
        }

        PrefsStore create = prefs.getInstance(getActivity());
        if (create != null) {
            create.putString("USER_NAME", this.account);
        }

        PrefsStore loggin = prefs.getInstance(getActivity());
        if (loggin != null) {
            loggin.putBoolean("LOGIN", true);
        }

        // The saved messaging token is read through getContext. The device-token request runs only
        // when it is non-empty, and it carries the new access token.
        PrefsStore token = prefs.getInstance(getContext());
        String str2;
        if (token == null || (str2 = token.getString("TOKEN_FIREBASE")) == null) {
            str2 = "";
        }
        if (str2.length() > 0) {
            new DeviceTokenRequest(str, str2).execute();
        }

        PrefsStore sound = prefs.getInstance(getActivity());
        if (sound != null) {
            sound.putString("SOUND", loginSuccessEvent.getModel().notificationSound);
        }

        PrefsStore promotion = prefs.getInstance(getActivity());
        if (promotion != null) {
            promotion.putString("PROMOTION", loginSuccessEvent.getModel().receivePromotion);
        }

        PrefsStore news = prefs.getInstance(getActivity());
        if (news != null) {
            news.putString("NEWS", loginSuccessEvent.getModel().receiveNews);
        }

        PrefsStore trends = prefs.getInstance(getActivity());
        if (trends != null) {
            trends.putString("TRENDS", loginSuccessEvent.getModel().receiveTrend);
        }

        // Only the exact value "on" subscribes to the topic. Null or any other value unsubscribes,
        // as with news below.
        if ("on".equals(loginSuccessEvent.getModel().receiveTrend)) {
            NotifySettingActivity.Companion.subscribeToTopic("trend");
        } else {
            NotifySettingActivity.Companion.unsubscribeFromTopic("trend");
        }
        if ("on".equals(loginSuccessEvent.getModel().receiveNews)) {
            NotifySettingActivity.Companion.subscribeToTopic("news");
        } else {
            NotifySettingActivity.Companion.unsubscribeFromTopic("news");
        }

        // All four category flags are reset to false first; the loop below sets true only for the
        // categories the server lists.
        PrefsStore thoiTrang = prefs.getInstance(getActivity());
        if (thoiTrang != null) {
            thoiTrang.putBoolean("THOI_TRANG", false);
        }

        PrefsStore amThuc = prefs.getInstance(getActivity());
        if (amThuc != null) {
            amThuc.putBoolean("AM_THUC", false);
        }

        PrefsStore vuiChoi = prefs.getInstance(getActivity());
        if (vuiChoi != null) {
            vuiChoi.putBoolean("VUI_CHOI", false);
        }

        PrefsStore khac = prefs.getInstance(getActivity());
        if (khac != null) {
            khac.putBoolean("KHAC", false);
        }

        // Category topics are managed only when promotions are exactly "on" and a category string
        // is present; otherwise the else branch drops all four.
        if ("on".equals(loginSuccessEvent.getModel().receivePromotion) && !PhoneUtils.isBlank(loginSuccessEvent.getModel().category)) {
            String listTopic = loginSuccessEvent.getModel().category;
            List<String> listTopicPromotion = null;
            if (listTopic != null) {
                // The split uses plain commas and exact matching later. For example,
                // "am-thuc,khac" gives ["am-thuc", "khac"], which subscribes those two and
                // unsubscribes the other two.
                listTopicPromotion = StringsKt.split(listTopic, new String[]{","}, false, 0);
            }
            // true while a promotion topic still has to be unsubscribed
            boolean removeThoiTrang;
            boolean removeAmThuc;
            boolean removeVuiChoi;
            boolean removeKhac;
            // With no entries, all four topics are dropped at once, and the flags are cleared so
            // the block after the loop does nothing more.
            if (listTopicPromotion == null || listTopicPromotion.isEmpty()) {
                NotifySettingActivity.Companion.unsubscribeFromTopic("thoi-trang");
                NotifySettingActivity.Companion.unsubscribeFromTopic("am-thuc");
                NotifySettingActivity.Companion.unsubscribeFromTopic("vui-choi-giai-tri");
                NotifySettingActivity.Companion.unsubscribeFromTopic("khac");
                removeThoiTrang = false;
                removeAmThuc = false;
                removeVuiChoi = false;
                removeKhac = false;
            } else {
                // Every topic starts as to-be-removed, and each matching entry clears its flag.
                // Repeated entries only subscribe again.
                removeThoiTrang = true;
                removeAmThuc = true;
                removeVuiChoi = true;
                removeKhac = true;
                for (String topic : listTopicPromotion) {
                    if ("thoi-trang".equals(topic)) {
                        NotifySettingActivity.Companion.subscribeToTopic("thoi-trang");
                        FragmentActivity activity = getActivity();
                        PrefsStore store;
                        // The shared store is created lazily under the class lock, using the
                        // current activity as its context.
                        synchronized (PrefsStore.class) {
                            if (PrefsStore.instance == null) {
                                PrefsStore.instance = new PrefsStore(activity);
                            }
                            store = PrefsStore.instance;
                        }
                        if (store != null) {
                            store.putBoolean("THOI_TRANG", true);
                        }
                        removeThoiTrang = false;
                    }
                    if ("am-thuc".equals(topic)) {
                        NotifySettingActivity.Companion.subscribeToTopic("am-thuc");
                        FragmentActivity activity = getActivity();
                        PrefsStore store;
                        synchronized (PrefsStore.class) {
                            if (PrefsStore.instance == null) {
                                PrefsStore.instance = new PrefsStore(activity);
                            }
                            store = PrefsStore.instance;
                        }
                        if (store != null) {
                            store.putBoolean("AM_THUC", true);
                        }
                        removeAmThuc = false;
                    }
                    if ("vui-choi-giai-tri".equals(topic)) {
                        NotifySettingActivity.Companion.subscribeToTopic("vui-choi-giai-tri");
                        FragmentActivity activity = getActivity();
                        PrefsStore store;
                        synchronized (PrefsStore.class) {
                            if (PrefsStore.instance == null) {
                                PrefsStore.instance = new PrefsStore(activity);
                            }
                            store = PrefsStore.instance;
                        }
                        if (store != null) {
                            store.putBoolean("VUI_CHOI", true);
                        }
                        removeVuiChoi = false;
                    }
                    if ("khac".equals(topic)) {
                        NotifySettingActivity.Companion.subscribeToTopic("khac");
                        FragmentActivity activity = getActivity();
                        PrefsStore store;
                        synchronized (PrefsStore.class) {
                            if (PrefsStore.instance == null) {
                                PrefsStore.instance = new PrefsStore(activity);
                            }
                            store = PrefsStore.instance;
                        }
                        if (store != null) {
                            store.putBoolean("KHAC", true);
                        }
                        removeKhac = false;
                    }
                }
            }
            // Each topic still flagged was absent from the server list, so its subscription is
            // dropped here.
            if (removeThoiTrang) {
                NotifySettingActivity.Companion.unsubscribeFromTopic("thoi-trang");
            }
            if (removeAmThuc) {
                NotifySettingActivity.Companion.unsubscribeFromTopic("am-thuc");
            }
            if (removeVuiChoi) {
                NotifySettingActivity.Companion.unsubscribeFromTopic("vui-choi-giai-tri");
            }
            if (removeKhac) {
                NotifySettingActivity.Companion.unsubscribeFromTopic("khac");
            }
        } else {
            // Promotions are not "on", or no category was given, so every category topic is
            // unsubscribed.
            NotifySettingActivity.Companion.unsubscribeFromTopic("thoi-trang");
            NotifySettingActivity.Companion.unsubscribeFromTopic("am-thuc");
            NotifySettingActivity.Companion.unsubscribeFromTopic("vui-choi-giai-tri");
            NotifySettingActivity.Companion.unsubscribeFromTopic("khac");
        }
        // The sign_up event is logged only while a context exists, so a detached fragment skips
        // analytics.
        if (getContext() != null) {
            Bundle bundle = new Bundle();
            String str18 = "sign_up";
            bundle.putString("method", str18);
            FirebaseAnalytics.getInstance(requireContext()).logEvent(str18, bundle);
        }

        // Both callbacks relaunch MainActivity through the shared launcher and differ only in the
        // extra flag. The first passes SHOW_VOUCHER_DIALOG and the second passes
        // JUMP_TO_VOUCHER_WALLET.
        VoucherDialog voucherDialog = new VoucherDialog(requireContext(), () -> {
            Context context = OTPFragment.this.requireContext();
            IntentLauncher intentLauncher;
            synchronized (IntentLauncher.class) {
                if (IntentLauncher.instance == null) {
                    IntentLauncher.instance = new IntentLauncher(context);
                }
                intentLauncher = IntentLauncher.instance;
            }
            if (intentLauncher != null) {
                intentLauncher.launchExtraFlag(MainActivity.class, "SHOW_VOUCHER_DIALOG");
            }
            return Unit.INSTANCE;
        }, () -> {
            Context context = OTPFragment.this.requireContext();
            IntentLauncher intentLauncher;
            synchronized (IntentLauncher.class) {
                if (IntentLauncher.instance == null) {
                    IntentLauncher.instance = new IntentLauncher(context);
                }
                intentLauncher = IntentLauncher.instance;
            }
            if (intentLauncher != null) {
                intentLauncher.launchExtraFlag(MainActivity.class, "JUMP_TO_VOUCHER_WALLET");
            }
            return Unit.INSTANCE;
        });
        voucherDialog.show();
    }

    /**
     * Wraps the text in an HTML font tag for Html.fromHtml. For example, ("Resend", "#2F6BFF")
     * gives "<font color=#2F6BFF>Resend</font>", and the fragment argument does not change the
     * result.
     */
    public static final String formatColoredText(OTPFragment fragment, String originalText, String color) {
        return "<font color=" + color + ">" + originalText + "</font>";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(OtpCancelEvent event) {
        // A cancelled verification goes back to the registration form, as the toolbar back does.
        NavHostFragment.findNavController(this).navigate(R.id.action_back);
    }

    /**
     * The timer lasts 300000 ms (five minutes) and ticks every 1000 ms. The label text is read
     * once here and reused by every callback.
     */
    public final void startResendCountdown() {
        String resendCode = requireActivity().getString(R.string.resendCode);
        new CountDownTimer(300000L, 1000L) {

            @Override
            public final void onTick(long millisUntilFinished) {
                String textResend = OTPFragment.formatColoredText(OTPFragment.this, resendCode, "#abc3ff");
                // Seconds are truncated by integer division. For example, 125900 ms left shows "
                // (125)" in the darker blue after the label in the lighter blue.
                String textTime = OTPFragment.formatColoredText(OTPFragment.this, " (" + millisUntilFinished / 1000 + ')', "#2F6BFF");

                Activity activity = OTPFragment.this.getActivity();
                // When the fragment has no activity, the tick is skipped and the timer keeps
                // running.
                if (activity != null) {
                    activity.runOnUiThread(() -> binding.txtHint.setText(Html.fromHtml(textResend + textTime, Html.FROM_HTML_MODE_COMPACT)));
                }
            }

            @Override
            public final void onFinish() {
                // At the end the label switches to the darker blue with no count. The hint becomes
                // clickable only at this point, which is what releases the click listener set in
                // onCreateView.
                String textResend = OTPFragment.formatColoredText(OTPFragment.this, resendCode, "#2F6BFF");

                Activity activity = OTPFragment.this.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        binding.txtHint.setText(Html.fromHtml(textResend, Html.FROM_HTML_MODE_COMPACT));
                        binding.txtHint.setClickable(true);
                    });
                }
            }
        }.start();
    }
}

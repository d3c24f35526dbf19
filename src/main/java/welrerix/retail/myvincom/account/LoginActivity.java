/*
 * Runs the login screen: it fills the account and password fields from saved preferences, wires
 * the buttons to listeners, and handles the login outcome that arrives as an EventBus event on the
 * main thread. On success it stores the access token and sends the device token if one is saved.
 * It also saves the notification settings, syncs topic subscriptions for trend, news and four
 * promotion categories, and saves or blanks the remembered credentials before marking the user
 * logged in. The fromShopDetail and targetScreen fields, both read from intent extras in onCreate,
 * decide whether the screen closes with a plain result, with token data, or by opening
 * MainActivity.
 */
package welrerix.retail.myvincom.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.base.BaseActivity;
import app.core.IntentLauncher;
import app.core.PrefsStore;
import app.binding.LoginBinding;
import org.greenrobot.eventbus.Subscribe;
import app.clicks.ActionClickListener;
import app.clicks.ClickDispatcher;
import app.clicks.NavigationClickListener;
import app.account.actions.DeviceTokenRequest;
import app.account.actions.LoginErrorEvent;
import app.account.actions.LoginSuccessEvent;
import app.account.actions.RememberCheckListener;
import kotlin.text.StringsKt;
import app.util.text.PhoneUtils;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import welrerix.retail.myvincom.MainActivity;
import welrerix.retail.myvincom.notifyhome.NotifySettingActivity;

import vn.syrimex.welrerix.app.R;

public final class LoginActivity extends BaseActivity {


    /**
     * Created in onCreate; both event handlers and showAccountError read it, so they must not run
     * before onCreate.
     */
    public LoginBinding binding;

    /**
     * The default is replaced in onCreate by the checkbox state. On success it decides whether
     * USER_NAME and PASS are saved from the response or blanked.
     */
    public boolean rememberAccount = true;
    /**
     * Set only when extra "0" equals "datadetailshopactivity"; a successful login then ends with
     * result 102 and no data.
     */
    public boolean fromShopDetail = false;
    /**
     * Taken from extra "id", with "" when it is missing; "SHOW_HOME" opens MainActivity instead of
     * returning a result.
     */
    public String targetScreen;

    /**
     * Goes under the "RESULT" extra of the intent returned after a successful login.
     */
    public final static int LOGIN_RESULT_CODE = 6785;

    public final static ResultFactory RESULT_FACTORY = new ResultFactory();

    public static final class ResultFactory {
        /**
         * Puts result_code under "RESULT" as an int, then each param as a string keyed by its
         * index. Example: createResult(6785, "abc") gives RESULT=6785 and "0"="abc". A null param
         * becomes "null" through String.valueOf, and with no params only RESULT is set.
         */
        public final Intent createResult(int result_code, Object... param) {
            Intent data = new Intent();
            data.putExtra("RESULT", result_code);
            for (int i = 0; i < param.length; i++) {
                data.putExtra(String.valueOf(i), String.valueOf(param[i]));
            }

            return data;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before setContentView, because every view reference below
        // comes from it.
        binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TextView txtEmail = binding.edtAccountName;
        TextView tvForgotPassword = binding.tvForgotPassword;
        Button btnLoginAccount = binding.btnLoginAccount;
        TextView tvRegisterAccount = binding.tvRegisterAccount;
        binding.includePass.txtTitle.setText(getString(R.string.accountPassword));
        binding.includePass.editText.setHint(getString(R.string.inputPassword));

        // Takes the checkbox state once here; later toggles go to RememberCheckListener, which is
        // given this activity.
        rememberAccount = binding.saveAccount.isChecked();

        // hiển thị info lên placeholder
        PrefsStore prefs = PrefsStore.Companion.getInstance(getBaseContext());
        // If no prefs store is available the name is null, and the next line turns it into "" so
        // the field is never given null.
        String userName = prefs != null ? prefs.getStringOrDefault("USER_NAME", "") : null;
        txtEmail.setText(userName != null ? userName : "");

        prefs = PrefsStore.Companion.getInstance(getBaseContext());
        binding.includePass.editText.setText(prefs != null ? prefs.getStringOrDefault("PASS", "") : null);


        binding.saveAccount.setOnCheckedChangeListener(new RememberCheckListener(this));

        tvForgotPassword.setOnClickListener(new ClickDispatcher(this, 2));

        tvRegisterAccount.setOnClickListener(new ActionClickListener(this, 2));

        /*
         * đăng nhập vào app
         */
        btnLoginAccount.setOnClickListener(new app.account.actions.ActionClickListener(this, txtEmail, 0));

        binding.back.setOnClickListener(new NavigationClickListener(this, 2));

        // Extra "0" is checked with containsKey first; a missing key or any other value leaves
        // fromShopDetail false.
        if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("0")){
            String screenColor = getIntent().getExtras().getString("0");
            if(screenColor != null && screenColor.equals("datadetailshopactivity")){
                fromShopDetail = true;
            }
        }

        // getString can still return null when extras exist but lack "id", so the next line turns
        // null into "".
        String id = getIntent() != null && getIntent().getExtras() != null ?  getIntent().getExtras().getString("id") : "";

        targetScreen = id != null ? id : "";

        // Any edit to the account field undoes the error styling set by on(LoginErrorEvent) or
        // showAccountError.
        binding.edtAccountName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.edtAccountName.setBackgroundResource(R.drawable.bg_login_input);
                binding.txtError.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The password field clears its own background and hides passError on each edit,
        // separately from the account field.
        binding.includePass.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.includePass.editText.setBackgroundResource(R.drawable.bg_login_input);
                binding.passError.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



    }


    /**
     * MAIN thread mode makes the view updates run on the UI thread, whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(LoginErrorEvent event){
        binding.txtError.setText(event.message);
        binding.txtError.setVisibility(View.VISIBLE);
        binding.edtAccountName.setBackgroundResource(R.drawable.bg_edt_error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(LoginSuccessEvent event){
        // A null token is stored as "". The result intent below uses the raw model value instead.
        String accessToken = event.getModel().accessToken != null ? event.getModel().accessToken : "";

        PrefsStore prefs = PrefsStore.Companion.getInstance(getBaseContext());
        if (prefs != null) {
            prefs.putString("ACCESS_TOKEN", accessToken);
        }

        prefs = PrefsStore.Companion.getInstance(this);
        // The device token is read from "TOKEN_FIREBASE"; the request is only sent when it is
        // non-empty.
        String deviceToken = prefs != null ? prefs.getString("TOKEN_FIREBASE") : null;
        if (deviceToken == null) {
            deviceToken = "";
        }
        if (deviceToken.length() > 0) {
            new DeviceTokenRequest(accessToken, deviceToken).send();
        }

        // sound config :
        prefs = PrefsStore.Companion.getInstance(getBaseContext());
        // The notification settings are stored exactly as the response gives them, so null values
        // are passed straight to putString.
        if (prefs != null) {
            prefs.putString("SOUND", event.getModel().notificationSound);
        }

        //promotion:
        prefs = PrefsStore.Companion.getInstance(getBaseContext());
        if (prefs != null) {
            prefs.putString("PROMOTION", event.getModel().receivePromotion);
        }

        //news:
        prefs = PrefsStore.Companion.getInstance(getBaseContext());
        if (prefs != null) {
            prefs.putString("NEWS", event.getModel().receiveNews);
        }

        //trend:
        prefs = PrefsStore.Companion.getInstance(getBaseContext());
        if (prefs != null) {
            prefs.putString("TRENDS", event.getModel().receiveTrend);
        }


        // subscribe trend topic
        String trendNoti = event.getModel().receiveTrend;

        // Only the exact string "on" subscribes; null or any other value unsubscribes the trend
        // topic.
        if("on".equals(trendNoti)){
            NotifySettingActivity.topicSubscriber.subscribeToTopic("trend");
        }else{
            NotifySettingActivity.topicSubscriber.unsubscribeFromTopic("trend");
        }

        // subscribe news topic
        String newsNoti = event.getModel().receiveNews;

        if("on".equals(newsNoti)){
            NotifySettingActivity.topicSubscriber.subscribeToTopic("news");
        }else{
            NotifySettingActivity.topicSubscriber.unsubscribeFromTopic("news");
        }

        // All four category flags are reset to false first, so only categories listed below are
        // set back to true. If promotions are off or the category is blank, all four stay false.
        prefs = PrefsStore.Companion.getInstance(getBaseContext());
        if (prefs != null) {
            prefs.putBoolean("THOI_TRANG", false);
        }
        prefs = PrefsStore.Companion.getInstance(getBaseContext());
        if (prefs != null) {
            prefs.putBoolean("AM_THUC", false);
        }
        prefs = PrefsStore.Companion.getInstance(getBaseContext());
        if (prefs != null) {
            prefs.putBoolean("VUI_CHOI", false);
        }
        prefs = PrefsStore.Companion.getInstance(getBaseContext());
        if (prefs != null) {
            prefs.putBoolean("KHAC", false);
        }


        // subscribe promotion topic
        String promotionNoti = event.getModel().receivePromotion;

        // The unsubscribe-all paths call NotifySettingActivity.subscriber, while the per-category
        // path calls topicSubscriber.
        if("on".equals(promotionNoti)){
            // category config:

            if(PhoneUtils.isBlank(event.getModel().category)){
                // unsubscribe all topic:
                NotifySettingActivity.subscriber.unsubscribeFromTopic("thoi-trang");
                NotifySettingActivity.subscriber.unsubscribeFromTopic("am-thuc");
                NotifySettingActivity.subscriber.unsubscribeFromTopic("vui-choi-giai-tri");
                NotifySettingActivity.subscriber.unsubscribeFromTopic("khac");

            }else{
                String categories = event.getModel().category;

                // The string is split on commas with no trimming, so "thoi-trang, am-thuc" yields
                // " am-thuc", which matches no topic. Kotlin's split returns at least one element
                // for a non-null string.
                List<String> list = categories != null ? StringsKt.split(categories, new String[]{","}, false, 0) : null;

                // These flags start false so the empty-list branch does not unsubscribe a second
                // time below. In the else branch they start true and each matching entry clears
                // its flag.
                boolean isThoiTrangEmpty = false;

                boolean isAmThucEmpty = false;

                boolean isVuiChoiEmpty = false;

                boolean isKhacEmpty = false;

                // check empty list ?
                if( list == null || list.isEmpty()){
                    // unsubscribe all topic:
                    NotifySettingActivity.subscriber.unsubscribeFromTopic("thoi-trang");
                    NotifySettingActivity.subscriber.unsubscribeFromTopic("am-thuc");
                    NotifySettingActivity.subscriber.unsubscribeFromTopic("vui-choi-giai-tri");
                    NotifySettingActivity.subscriber.unsubscribeFromTopic("khac");
                }else{
                    isThoiTrangEmpty = true;
                    isAmThucEmpty = true;
                    isVuiChoiEmpty = true;
                    isKhacEmpty = true;

                    // Example: "thoi-trang,khac" subscribes thoi-trang and khac and sets
                    // THOI_TRANG and KHAC to true, while am-thuc and vui-choi-giai-tri are
                    // unsubscribed afterwards. A repeated entry just subscribes again and rewrites
                    // true.
                    for(String category: list){
                        // checked thoi-trang
                        if("thoi-trang".equals(category)){
                            isThoiTrangEmpty = false;

                            NotifySettingActivity.topicSubscriber.subscribeToTopic("thoi-trang");

                            prefs = PrefsStore.Companion.getInstance(getBaseContext());
                            if (prefs != null) {
                                prefs.putBoolean("THOI_TRANG", true);
                            }
                        }

                        if("am-thuc".equals(category)){
                            isAmThucEmpty = false;

                            NotifySettingActivity.topicSubscriber.subscribeToTopic("am-thuc");

                            prefs = PrefsStore.Companion.getInstance(getBaseContext());
                            if (prefs != null) {
                                prefs.putBoolean("AM_THUC", true);
                            }
                        }

                        if("vui-choi-giai-tri".equals(category)){
                            isVuiChoiEmpty = false;

                            NotifySettingActivity.topicSubscriber.subscribeToTopic("vui-choi-giai-tri");

                            prefs = PrefsStore.Companion.getInstance(getBaseContext());
                            if (prefs != null) {
                                prefs.putBoolean("VUI_CHOI", true);
                            }
                        }

                        if("khac".equals(category)){
                            isKhacEmpty = false;

                            NotifySettingActivity.topicSubscriber.subscribeToTopic("khac");

                            prefs = PrefsStore.Companion.getInstance(getBaseContext());
                            if (prefs != null) {
                                prefs.putBoolean("KHAC", true);
                            }
                        }
                    }
                }


                // Unsubscribes each category that did not appear in the list.
                if(isThoiTrangEmpty){
                    NotifySettingActivity.topicSubscriber.unsubscribeFromTopic("thoi-trang");
                }

                if(isAmThucEmpty){
                    NotifySettingActivity.topicSubscriber.unsubscribeFromTopic("am-thuc");
                }

                if(isVuiChoiEmpty){
                    NotifySettingActivity.topicSubscriber.unsubscribeFromTopic("vui-choi-giai-tri");
                }

                if(isKhacEmpty){
                    NotifySettingActivity.topicSubscriber.unsubscribeFromTopic("khac");
                }

            }



        }else{
            NotifySettingActivity.subscriber.unsubscribeFromTopic("thoi-trang");
            NotifySettingActivity.subscriber.unsubscribeFromTopic("am-thuc");
            NotifySettingActivity.subscriber.unsubscribeFromTopic("vui-choi-giai-tri");
            NotifySettingActivity.subscriber.unsubscribeFromTopic("khac");
        }

        // When remember is on, the email and password come from the response model, not from the
        // text fields. When it is off both are blanked, so the next onCreate shows empty fields.
        if (rememberAccount) {
            // lưu thông tin tên đăng nhập
            prefs = PrefsStore.Companion.getInstance(getBaseContext());
            if (prefs != null) {
                prefs.putString("USER_NAME", event.getModel().email);
            }
            // lưu thông tin mật khẩu đăng nhập
            prefs = PrefsStore.Companion.getInstance(getBaseContext());
            if (prefs != null) {
                prefs.putString("PASS", event.getModel().password);
            }
        } else {
            prefs = PrefsStore.Companion.getInstance(getBaseContext());
            if (prefs != null) {
                prefs.putString("USER_NAME", "");
            }
            prefs = PrefsStore.Companion.getInstance(getBaseContext());
            if (prefs != null) {
                prefs.putString("PASS", "");
            }
        }

        // lưu thông tin VG_ID vào PREF
        prefs = PrefsStore.Companion.getInstance(getBaseContext());
        if (prefs != null) {
            prefs.putString("VG_ID", event.getModel().vgId);
        }
        // xác nhận đã đăng nhập
        prefs = PrefsStore.Companion.getInstance(getBaseContext());
        if (prefs != null) {
            // Written last among the stored values, after the token, settings and credentials.
            prefs.putBoolean("LOGIN", true);
        }

        // fromShopDetail wins over targetScreen; "SHOW_HOME" is checked only when fromShopDetail
        // is false.
        if (fromShopDetail) {
            setResult(102);
        } else {
            if( "SHOW_HOME".equals(targetScreen)){
                // show home
                IntentLauncher launcher;
                // Lazily creates the shared IntentLauncher under a lock on its class, so
                // concurrent callers end up with one instance.
                synchronized (IntentLauncher.class) {
                    if (IntentLauncher.instance == null) {
                        IntentLauncher.instance = new IntentLauncher(getBaseContext());
                    }
                    launcher = IntentLauncher.instance;
                }
                if (launcher != null) {
                    launcher.launchExtraFlag(MainActivity.class);
                }
            }else{
                // Returns RESULT=6785 and "0" holding the token as a string; a null token arrives
                // as the text "null".
                setResult(Activity.RESULT_OK, RESULT_FACTORY.createResult(LOGIN_RESULT_CODE, event.getModel().accessToken));
            }
        }

        // Every branch closes the screen here, including the SHOW_HOME path after starting
        // MainActivity.
        finish();
    }

    /**
     * Shows the same error styling as on(LoginErrorEvent) but leaves txtError with whatever text
     * it already has.
     */
    public final void showAccountError() {
        binding.txtError.setVisibility(View.VISIBLE);
        binding.edtAccountName.setBackgroundResource(R.drawable.bg_edt_error);
    }

}

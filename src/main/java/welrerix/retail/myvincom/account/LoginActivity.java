/*
 * Runs the sign-in screen. onCreate builds the view binding, fills the account and password fields
 * from PrefsStore, attaches click and text listeners, and reads the caller's extras into
 * fromShopDetail and targetScreen. The result of a sign-in attempt comes back later as an EventBus
 * event handled on the main thread. An error event marks the account field in red. A success event
 * writes the access token, notification settings and credentials to PrefsStore, syncs
 * FirebaseMessaging topic subscriptions to those settings, then either returns a result or opens
 * MainActivity before finishing. The event handlers use binding and the fields that onCreate sets.
 */
package welrerix.retail.myvincom.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.base.BaseActivity;
import app.image.ForwardingSuccessListener;
import app.image.SwitchingSuccessListener;
import app.core.IntentLauncher;
import app.core.PrefsStore;
import databinding.LoginBinding;
import app.screens.ActionDispatcher;
import app.screens.TaskDispatcher;
import org.greenrobot.eventbus.Subscribe;
import listeners.ActionClickListener;
import app.clicks.ClickDispatcher;
import app.clicks.NavigationClickListener;
import app.account.actions.DeviceTokenRequest;
import login.LoginClickListener;
import app.account.actions.LoginErrorEvent;
import app.account.actions.LoginSuccessEvent;
import app.account.actions.RememberCheckListener;
import kotlin.text.StringsKt;
import app.util.text.PhoneUtils;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import welrerix.retail.myvincom.MainActivity;
import welrerix.retail.myvincom.ProfileRequest;
import welrerix.retail.myvincom.notifyhome.NotifySettingActivity;
import welrerix.retail.myvincom.notifyhome.NotifySettingActivity.TopicSubscriber;

import vn.syrimex.welrerix.app.R;

public final class LoginActivity extends BaseActivity {


    /**
     * Set in onCreate; both event handlers and showAccountError read it, so they must not run
     * before onCreate.
     */
    public LoginBinding binding;

    /**
     * Decides in the success handler whether the submitted username and password are saved or
     * blanked. The default of true is replaced in onCreate by the checkbox's initial state.
     */
    public boolean rememberAccount = true;
    /**
     * True only when the launching intent's extra "0" equals "datadetailshopactivity"; it makes a
     * successful login finish with result code 102 and skips every other branch.
     */
    public boolean fromShopDetail = false;
    /**
     * Taken from the "id" extra and never null. When it is "" it falls to the default result
     * branch, and only "SHOW_HOME" opens MainActivity.
     */
    public String targetScreen;

    /**
     * Put under the "RESULT" extra of the intent returned to the caller after a normal successful
     * login.
     */
    public final static int LOGIN_RESULT_CODE = 6785;

    public final static ResultFactory RESULT_FACTORY = new ResultFactory();

    public static final class ResultFactory {
        /**
         * Packs a result code and any number of values into an intent. Each value is stored as a
         * string under its index as a string key. For example, createResult(6785, "abc") gives
         * RESULT=6785 and "0"="abc". A null value becomes the text "null", because
         * String.valueOf(Object) is used.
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
        binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TextView txtEmail = binding.edtAccountName;
        TextView tvForgotPassword = binding.tvForgotPassword;
        Button btnLoginAccount = binding.btnLoginAccount;
        TextView tvRegisterAccount = binding.tvRegisterAccount;
        ((TextView) binding.includePass.tvPassTitle).setText(getString(R.string.accountPassword));
        ((EditText) binding.includePass.edtPass).setHint(getString(R.string.inputPassword));

        // Reads the checkbox's state at creation so that rememberAccount matches what the user
        // sees before any change.
        rememberAccount = binding.saveAccount.isChecked();

        // hiển thị info lên placeholder
        PrefsStore prefs = PrefsStore.Companion.getInstance(getBaseContext());
        // Both PrefsStore lookups allow for getInstance returning null. In that case the account
        // field falls back to "", while the password field is given null.
        String userName = prefs != null ? prefs.getStringOrDefault("USER_NAME", "") : null;
        txtEmail.setText(userName != null ? userName : "");

        prefs = PrefsStore.Companion.getInstance(getBaseContext());
        ((EditText) binding.includePass.edtPass).setText(prefs != null ? prefs.getStringOrDefault("PASS", "") : null);


        binding.saveAccount.setOnCheckedChangeListener(new RememberCheckListener(this));

        tvForgotPassword.setOnClickListener(new ClickDispatcher(this, 2));

        tvRegisterAccount.setOnClickListener(new ActionClickListener(this, 2));

        /*
         * đăng nhập vào app
         */
        btnLoginAccount.setOnClickListener(new LoginClickListener(this, txtEmail, 0));

        binding.back.setOnClickListener(new NavigationClickListener(this, 2));

        // Checks the extras for null before reading them, because a screen may be started with no
        // extras at all.
        if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("0")){
            String screenColor = getIntent().getExtras().getString("0");
            if(screenColor != null && screenColor.equals("datadetailshopactivity")){
                fromShopDetail = true;
            }
        }

        // getString returns null for a missing key, so both a missing "id" and a missing bundle
        // end up as "" in targetScreen.
        String id = getIntent() != null && getIntent().getExtras() != null ?  getIntent().getExtras().getString("id") : "";

        targetScreen = id != null ? id : "";

        binding.edtAccountName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Editing the account name clears any error shown by on(LoginErrorEvent) or
                // showAccountError: the normal background comes back and the message is hidden.
                binding.edtAccountName.setBackgroundResource(R.drawable.bg_login_input);
                binding.txtError.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ((EditText) binding.includePass.edtPass).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Does the same for the password field and its own error view, passError, which
                // this class otherwise never shows.
                binding.includePass.edtPass.setBackgroundResource(R.drawable.bg_login_input);
                binding.passError.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(LoginErrorEvent event){
        binding.txtError.setText(event.message);
        binding.txtError.setVisibility(View.VISIBLE);
        binding.edtAccountName.setBackgroundResource(R.drawable.bg_edt_error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(LoginSuccessEvent event){
        // A null access token is stored as "". The result intent further down reads the model
        // directly, so it would carry "null" instead.
        String accessToken = event.getModel().accessToken != null ? event.getModel().accessToken : "";

        PrefsStore prefs = PrefsStore.Companion.getInstance(getBaseContext());
        if (prefs != null) {
            prefs.putString("ACCESS_TOKEN", accessToken);
        }

        prefs = PrefsStore.Companion.getInstance(this);
        String deviceToken = prefs != null ? prefs.getString("TOKEN_FIREBASE") : null;
        if (deviceToken == null) {
            deviceToken = "";
        }
        // The device token is sent to the server only when a Firebase token has already been
        // stored under TOKEN_FIREBASE; an empty or missing value skips the request.
        if (deviceToken.length() > 0) {
            new DeviceTokenRequest(accessToken, deviceToken).send();
        }

        // sound config :
        prefs = PrefsStore.Companion.getInstance(getBaseContext());
        if (prefs != null) {
            // The model's setting strings are stored as they are. Any value other than exactly
            // "on", null included, is treated below as off.
            prefs.putString("SOUND", event.getModel().sound);
        }

        //promotion:
        prefs = PrefsStore.Companion.getInstance(getBaseContext());
        if (prefs != null) {
            prefs.putString("PROMOTION", event.getModel().promotion);
        }

        //news:
        prefs = PrefsStore.Companion.getInstance(getBaseContext());
        if (prefs != null) {
            prefs.putString("NEWS", event.getModel().news);
        }

        //trend:
        prefs = PrefsStore.Companion.getInstance(getBaseContext());
        if (prefs != null) {
            prefs.putString("TRENDS", event.getModel().trends);
        }


        // subscribe trend topic
        String trendNoti = event.getModel().trends;
        ProfileRequest.Companion profileRequest = ProfileRequest.MARKER;

        // Only the exact string "on" subscribes to the "trend" topic; any other value unsubscribes
        // it, so the device always ends in a state that matches the server setting.
        if("on".equals(trendNoti)){
            FirebaseMessaging.getInstance().topicsSubscriberTask.onSuccessTask(new TaskDispatcher("trend", 5)).addOnSuccessListener(new ForwardingSuccessListener(new TopicSubscriber.SubscribeCallback("trend"), 7));
        }else{
            FirebaseMessaging.getInstance().topicsSubscriberTask.onSuccessTask(new ActionDispatcher("trend", 8)).addOnSuccessListener(new SwitchingSuccessListener(new TopicSubscriber.UnsubscribeCallback("trend"), 11));
        }

        // subscribe news topic
        String newsNoti = event.getModel().news;

        // Applies the same on/off rule to the "news" topic.
        if("on".equals(newsNoti)){
            FirebaseMessaging.getInstance().topicsSubscriberTask.onSuccessTask(new TaskDispatcher("news", 5)).addOnSuccessListener(new ForwardingSuccessListener(new TopicSubscriber.SubscribeCallback("news"), 7));
        }else{
            FirebaseMessaging.getInstance().topicsSubscriberTask.onSuccessTask(new ActionDispatcher("news", 8)).addOnSuccessListener(new SwitchingSuccessListener(new TopicSubscriber.UnsubscribeCallback("news"), 11));
        }

        // Clears all four category flags first. Only the categories that the promotion branch
        // finds in the list are set back to true.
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
        String promotionNoti = event.getModel().promotion;

        // When promotions are off, or the category string is blank, all four category topics are
        // dropped through NotifySettingActivity.subscriber. Otherwise each topic is subscribed or
        // unsubscribed according to whether it appears in the list.
        if("on".equals(promotionNoti)){
            // category config:

            if(PhoneUtils.isBlank(event.getModel().categories)){
                // unsubscribe all topic:
                NotifySettingActivity.subscriber.unsubscribeFromTopic("thoi-trang");
                NotifySettingActivity.subscriber.unsubscribeFromTopic("am-thuc");
                NotifySettingActivity.subscriber.unsubscribeFromTopic("vui-choi-giai-tri");
                NotifySettingActivity.subscriber.unsubscribeFromTopic("khac");

            }else{
                String categories = event.getModel().categories;

                // Splits on commas only, without trimming, so an entry must match a topic name
                // exactly. In "am-thuc, khac" the second entry is " khac" and matches nothing.
                List<String> list = categories != null ? StringsKt.split(categories, new String[]{","}) : null;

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
                    // Starts by assuming every category is absent; the loop clears the flag of
                    // each one it finds.
                    isThoiTrangEmpty = true;
                    isAmThucEmpty = true;
                    isVuiChoiEmpty = true;
                    isKhacEmpty = true;

                    // Worked example: the list "am-thuc,khac" subscribes am-thuc and khac and sets
                    // AM_THUC and KHAC to true. The checks after the loop then unsubscribe
                    // thoi-trang and vui-choi-giai-tri. A repeated entry subscribes the same topic
                    // again.
                    for(String category: list){
                        // checked thoi-trang
                        if("thoi-trang".equals(category)){
                            isThoiTrangEmpty = false;

                            FirebaseMessaging.getInstance().topicsSubscriberTask.onSuccessTask(new TaskDispatcher("thoi-trang", 5)).addOnSuccessListener(new ForwardingSuccessListener(new TopicSubscriber.SubscribeCallback("thoi-trang"), 7));

                            prefs = PrefsStore.Companion.getInstance(getBaseContext());
                            if (prefs != null) {
                                prefs.putBoolean("THOI_TRANG", true);
                            }
                        }

                        if("am-thuc".equals(category)){
                            isAmThucEmpty = false;

                            FirebaseMessaging.getInstance().topicsSubscriberTask.onSuccessTask(new TaskDispatcher("am-thuc", 5)).addOnSuccessListener(new ForwardingSuccessListener(new TopicSubscriber.SubscribeCallback("am-thuc"), 7));

                            prefs = PrefsStore.Companion.getInstance(getBaseContext());
                            if (prefs != null) {
                                prefs.putBoolean("AM_THUC", true);
                            }
                        }

                        if("vui-choi-giai-tri".equals(category)){
                            isVuiChoiEmpty = false;

                            FirebaseMessaging.getInstance().topicsSubscriberTask.onSuccessTask(new TaskDispatcher("vui-choi-giai-tri", 5)).addOnSuccessListener(new ForwardingSuccessListener(new TopicSubscriber.SubscribeCallback("vui-choi-giai-tri"), 7));

                            prefs = PrefsStore.Companion.getInstance(getBaseContext());
                            if (prefs != null) {
                                prefs.putBoolean("VUI_CHOI", true);
                            }
                        }

                        if("khac".equals(category)){
                            isKhacEmpty = false;

                            FirebaseMessaging.getInstance().topicsSubscriberTask.onSuccessTask(new TaskDispatcher("khac", 5)).addOnSuccessListener(new ForwardingSuccessListener(new TopicSubscriber.SubscribeCallback("khac"), 7));

                            prefs = PrefsStore.Companion.getInstance(getBaseContext());
                            if (prefs != null) {
                                prefs.putBoolean("KHAC", true);
                            }
                        }
                    }
                }


                // Unsubscribes each category that the list left unmatched, so that earlier
                // subscriptions to it are dropped.
                if(isThoiTrangEmpty){
                    FirebaseMessaging.getInstance().topicsSubscriberTask.onSuccessTask(new ActionDispatcher("thoi-trang", 8)).addOnSuccessListener(new SwitchingSuccessListener(new TopicSubscriber.UnsubscribeCallback("thoi-trang"), 11));
                }

                if(isAmThucEmpty){
                    FirebaseMessaging.getInstance().topicsSubscriberTask.onSuccessTask(new ActionDispatcher("am-thuc", 8)).addOnSuccessListener(new SwitchingSuccessListener(new TopicSubscriber.UnsubscribeCallback("am-thuc"), 11));
                }

                if(isVuiChoiEmpty){
                    FirebaseMessaging.getInstance().topicsSubscriberTask.onSuccessTask(new ActionDispatcher("vui-choi-giai-tri", 8)).addOnSuccessListener(new SwitchingSuccessListener(new TopicSubscriber.UnsubscribeCallback("vui-choi-giai-tri"), 11));
                }

                if(isKhacEmpty){
                    FirebaseMessaging.getInstance().topicsSubscriberTask.onSuccessTask(new ActionDispatcher("khac", 8)).addOnSuccessListener(new SwitchingSuccessListener(new TopicSubscriber.UnsubscribeCallback("khac"), 11));
                }

            }



        }else{
            // Promotions not "on": all four category topics are unsubscribed, and their flags stay
            // false from the reset above.
            NotifySettingActivity.subscriber.unsubscribeFromTopic("thoi-trang");
            NotifySettingActivity.subscriber.unsubscribeFromTopic("am-thuc");
            NotifySettingActivity.subscriber.unsubscribeFromTopic("vui-choi-giai-tri");
            NotifySettingActivity.subscriber.unsubscribeFromTopic("khac");
        }

        // Saves the credentials from the response when remember is on. Otherwise both are
        // overwritten with "", so onCreate shows empty fields next time.
        if (rememberAccount) {
            // lưu thông tin tên đăng nhập
            prefs = PrefsStore.Companion.getInstance(getBaseContext());
            if (prefs != null) {
                prefs.putString("USER_NAME", event.getModel().username);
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
            // Records that the user is logged in; this is written after every other preference is
            // stored.
            prefs.putBoolean("LOGIN", true);
        }

        // Precedence: a caller from shop detail always gets 102, even if targetScreen is
        // "SHOW_HOME".
        if (fromShopDetail) {
            setResult(102);
        } else {
            if( "SHOW_HOME".equals(targetScreen)){
                // show home
                IntentLauncher launcher;
                // Creates the shared IntentLauncher lazily under a class lock, so that two callers
                // cannot each create one.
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
                // The default path returns RESULT_OK with LOGIN_RESULT_CODE and the access token
                // under extra "0", built by ResultFactory.
                setResult(Activity.RESULT_OK, RESULT_FACTORY.createResult(LOGIN_RESULT_CODE, event.getModel().accessToken));
            }
        }

        // All three navigation branches end here, so the screen always closes after a successful
        // login.
        finish();
    }

    /**
     * Shows the account error view without setting its text, so whatever message it last held is
     * shown again; the account field's text watcher hides it.
     */
    public final void showAccountError() {
        binding.txtError.setVisibility(View.VISIBLE);
        binding.edtAccountName.setBackgroundResource(R.drawable.bg_edt_error);
    }

}

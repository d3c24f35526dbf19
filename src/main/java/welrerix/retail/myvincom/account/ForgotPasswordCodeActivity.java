/*
 * Runs the screen where the user enters a code received by email or phone, plus a new password
 * typed twice. The send button is enabled only while fields are filled, and the resend link stays
 * locked behind a 300-second countdown. onCreate inflates and checks the layout, reads the contact
 * type, contact info and sent code from the launching intent, and wires the input watchers and
 * click handlers. Server results are handled as EventBus subscribers on the main thread:
 * OtpResponse shows error text, SendOtpResetEvent locks the resend link, and ResetPasswordEvent
 * stores the returned account data in PrefsStore, syncs notification topic subscriptions and shows
 * a dialog whose callback opens MainActivity.
 */
package welrerix.retail.myvincom.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.account.actions.ClickActionListener;
import app.account.actions.FocusGuideListener;
import app.account.actions.GuideFocusListener;
import app.account.actions.OtpDialog;
import app.account.actions.OtpResponse;
import app.account.actions.ResetPasswordEvent;
import app.account.actions.SendOtpResetEvent;
import app.base.BaseActivity;
import app.binding.ForgotPasswordCodeBinding;
import app.binding.TextViewBaseBinding;
import app.clicks.ClickDispatcher;
import app.clicks.ClickDispatcher2;
import app.core.IntentLauncher;
import app.core.PrefsStore;
import ui.ScreenBinding;
import app.util.text.PhoneUtils;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import welrerix.retail.myvincom.MainActivity;
import welrerix.retail.myvincom.notifyhome.NotifySettingActivity;

import vn.syrimex.welrerix.app.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class ForgotPasswordCodeActivity extends BaseActivity {
    /**
     * Code taken from intent extra "2"; it stays empty when the extra is absent and becomes null
     * if the key is present with a null value.
     */
    public String sentCode = "";
    /**
     * Contact value taken from intent extra "1", with the same defaulting as sentCode.
     */
    public String contactInfo = "";
    /**
     * Compared only against "PHONE" to pick OTP wording over code wording. Any other value,
     * including this "EMAIL" default or a null from the intent, selects the email texts.
     */
    public String contactType = "EMAIL";

    /**
     * Set in onCreate before any listener is attached; every handler and event method dereferences
     * it, so none of them may run before onCreate has finished.
     */
    public ForgotPasswordCodeBinding binding;

    /**
     * Alias of binding.passError, assigned in onCreate; on(OtpResponse) writes server messages
     * into it.
     */
    public TextView passWarning;
    /**
     * Alias of binding.passError2, assigned in onCreate alongside passWarning.
     */
    public TextView passWarning2;

    /**
     * Matches at least eight non-whitespace characters containing a digit, a lowercase letter, an
     * uppercase letter and one of the listed symbols; "Abcdef1!" passes, "abcdef1!" fails on the
     * uppercase lookahead.
     */
    public final Regex passwordPattern = new Regex("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[!@#$%^&*])(?=\\S+$).{8,}$");

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(OtpResponse event) {
        // Boolean.TRUE.equals treats a null isSuccess the same as false, so only an explicit true
        // reaches the last branch.
        if (!Boolean.TRUE.equals(event.isSuccess)) {
            // With no OTP in the failed response, the server's own message text goes to the
            // password warning and the generic error line stays as it was.
            if (!PhoneUtils.isNotBlank(event.otp)) {
                passWarning.setText(event.message);
                passWarning.setVisibility(View.VISIBLE);
                return;
            }
            binding.txtError.setVisibility(View.VISIBLE);
            // The contact type picks the phone or email wording of the wrong-code message.
            binding.txtError.setText(getString("PHONE".equals(this.contactType) ? R.string.wrong_otp_phone : R.string.wrong_otp_email));
            return;
        }
        binding.txtError.setVisibility(View.VISIBLE);
        // This branch runs when isSuccess is true, and the contact type again chooses between the
        // phone and email variants of the message.
        binding.txtError.setText(getString("PHONE".equals(this.contactType) ? R.string.can_not_send_otp_phone : R.string.can_not_send_otp_email));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated with no parent and attached later through setContentView, so its
        // root must be a ConstraintLayout or the cast when building the binding throws
        // ClassCastException.
        LayoutInflater inflater = getLayoutInflater();
                View view = inflater.inflate(R.layout.activity_forgot_password_code, null, false);
                // id always holds the resource of the lookup in progress, so if any lookup returns
                // null the code falls out of the nesting and the exception at the end names
                // exactly that view. For example, a layout without tvResend reports tvResend.
                int id = R.id.btnSend;
                Button btnSend = ViewBindings.findChildViewById(view, R.id.btnSend);
                if (btnSend != null) {
                    id = R.id.edtInput;
                    EditText edtInput = ViewBindings.findChildViewById(view, R.id.edtInput);
                    if (edtInput != null) {
                        id = R.id.edtInputLabel;
                        // edtInputLabel, function and layoutBot are not passed into the binding,
                        // but they are still required: a layout missing any of them fails here.
                        TextView edtInputLabel = ViewBindings.findChildViewById(view, R.id.edtInputLabel);
                        if (edtInputLabel != null) {
                            id = R.id.function;
                            LinearLayout function = ViewBindings.findChildViewById(view, R.id.function);
                            if (function != null) {
                                id = R.id.guidePass;
                                TextView guidePass = ViewBindings.findChildViewById(view, R.id.guidePass);
                                if (guidePass != null) {
                                    id = R.id.guideRePass;
                                    TextView guideRePass = ViewBindings.findChildViewById(view, R.id.guideRePass);
                                    if (guideRePass != null) {
                                        id = R.id.include;
                                        View include = ViewBindings.findChildViewById(view, R.id.include);
                                        if (include != null) {
                                            // The included toolbar view gets its own binding,
                                            // whose titleText receives a click handler after
                                            // setContentView.
                                            TextViewBaseBinding toolbarBinding = TextViewBaseBinding.bind(include);
                                            id = R.id.includePass;
                                            View includePass = ViewBindings.findChildViewById(view, R.id.includePass);
                                            if (includePass != null) {
                                                // Both password blocks are bound with the same
                                                // ScreenBinding type, giving two independent
                                                // txtTitle/editText pairs that are relabelled
                                                // further down.
                                                ScreenBinding includePassBinding = ScreenBinding.bind(includePass);
                                                id = R.id.includePass2;
                                                View includePass2 = ViewBindings.findChildViewById(view, R.id.includePass2);
                                                if (includePass2 != null) {
                                                    ScreenBinding includePassBinding2 = ScreenBinding.bind(includePass2);
                                                    id = R.id.layoutBot;
                                                    FrameLayout layoutBot = ViewBindings.findChildViewById(view, R.id.layoutBot);
                                                    if (layoutBot != null) {
                                                        id = R.id.passError;
                                                        TextView passError = ViewBindings.findChildViewById(view, R.id.passError);
                                                        if (passError != null) {
                                                            id = R.id.passError2;
                                                            TextView passError2 = ViewBindings.findChildViewById(view, R.id.passError2);
                                                            if (passError2 != null) {
                                                                id = R.id.tvLabel;
                                                                TextView tvLabel = ViewBindings.findChildViewById(view, R.id.tvLabel);
                                                                if (tvLabel != null) {
                                                                    id = R.id.tvResend;
                                                                    TextView tvResend = ViewBindings.findChildViewById(view, R.id.tvResend);
                                                                    if (tvResend != null) {
                                                                        id = R.id.tvYouNotOtp;
                                                                        TextView tvYouNotOtp = ViewBindings.findChildViewById(view, R.id.tvYouNotOtp);
                                                                        if (tvYouNotOtp != null) {
                                                                            id = R.id.txtError;
                                                                            TextView txtError = ViewBindings.findChildViewById(view, R.id.txtError);
                                                                            if (txtError != null) {

                                                                                ForgotPasswordCodeBinding forgotPasswordCodeBinding = new ForgotPasswordCodeBinding((ConstraintLayout) view,
                                                                                        btnSend,
                                                                                        edtInput,
                                                                                        guidePass, guideRePass, toolbarBinding, includePassBinding, includePassBinding2, passError, passError2, tvLabel, tvResend, tvYouNotOtp, txtError);
                                                                                // binding is stored before setContentView and before
                                                                                // any watcher is attached, because every listener
                                                                                // below reads it lazily when it fires.
                                                                                this.binding = forgotPasswordCodeBinding;
                                                                                setContentView(view);
                                                                                forgotPasswordCodeBinding.toolbar.titleText.setOnClickListener(new ClickDispatcher2(this, 2));


                                                                        // Local aliases for views used repeatedly; edtInput2
                                                                        // is also handed to the send button's click handler
                                                                        // below.
                                                                        TextView tvLabel2 = this.binding.tvLabel;
                                                                        TextView edtInput2 = this.binding.edtInput;
                                                                        View item = this.binding.tvResend;
                                                                        View item2 = this.binding.btnSend;
                                                                        // getIntent is checked for null, and extras may also
                                                                        // be null, in which case all three fields keep their
                                                                        // defaults.
                                                                        final Bundle b = getIntent() != null ? getIntent().getExtras() : null;
                                                                        if (b != null) {
                                                                            // Each extra is read only if its key exists, so a
                                                                            // missing key leaves the field's default in place,
                                                                            // while a present key with a null value overwrites
                                                                            // it with null.
                                                                            if (b.containsKey("id")) {
                                                                                String string = b.getString("id");
                                                                                contactType = string;
                                                                            }
                                                                            if (b.containsKey("1")) {
                                                                                String string2 = b.getString("1");
                                                                                contactInfo = string2;
                                                                            }
                                                                            if (b.containsKey("2")) {
                                                                                String string3 = b.getString("2");
                                                                                sentCode = string3;
                                                                            }
                                                                        }
                                                                        // The warning aliases are set here so the event
                                                                        // handlers can reach the password error views
                                                                        // without going through the binding.
                                                                        TextView textView = this.binding.passError;
                                                                        passWarning = textView;
                                                                        TextView textView2 = this.binding.passError2;
                                                                        passWarning2 = textView2;
                                                                        ((TextView) this.binding.includePass.txtTitle).setText(getString(R.string.passLabel));
                                                                        ((EditText) this.binding.includePass.editText).setHint(getString(R.string.inputPassword));
                                                                        ((TextView) this.binding.includePass2.txtTitle).setText(getString(R.string.passLabel2));
                                                                        ((EditText) this.binding.includePass2.editText).setHint(getString(R.string.retypePassword));
                                                                        ((EditText) this.binding.includePass.editText).addTextChangedListener(new TextWatcher() {
                                                                            @Override
                                                                            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                                                                            }

                                                                            @Override
                                                                            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                                                                                // Each password watcher also checks the other
                                                                                // password field, so the button turns on only once
                                                                                // both hold at least one character. For example,
                                                                                // typing "a" into the first field while the second
                                                                                // is empty leaves it disabled at 0.3 alpha.
                                                                                if (charSequence != null && charSequence.length() >= 1 && ((EditText) binding.includePass2.editText).getText().length() >= 1) {
                                                                                    binding.btnSend.setEnabled(true);
                                                                                    binding.btnSend.setAlpha(1.0f);
                                                                                } else {
                                                                                    binding.btnSend.setEnabled(false);
                                                                                    binding.btnSend.setAlpha(0.3f);
                                                                                }
                                                                            }

                                                                            @Override
                                                                            public void afterTextChanged(Editable editable) {
                                                                            }
                                                                        });
                                                                        ((EditText) this.binding.includePass.editText).setOnFocusChangeListener(new FocusGuideListener(this, 0));
                                                                        ((EditText) this.binding.includePass2.editText).addTextChangedListener(new TextWatcher() {
                                                                            @Override
                                                                            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                                                                            }

                                                                            @Override
                                                                            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                                                                                // Mirror of the first watcher: the new text must be
                                                                                // non-empty and the first password field must
                                                                                // already hold text.
                                                                                if (charSequence != null && charSequence.length() >= 1 && ((EditText) binding.includePass.editText).getText().length() >= 1) {
                                                                                    binding.btnSend.setEnabled(true);
                                                                                    binding.btnSend.setAlpha(1.0f);
                                                                                } else {
                                                                                    binding.btnSend.setEnabled(false);
                                                                                    binding.btnSend.setAlpha(0.3f);
                                                                                }
                                                                            }

                                                                            @Override
                                                                            public void afterTextChanged(Editable editable) {
                                                                            }
                                                                        });
                                                                        ((EditText) this.binding.includePass2.editText).setOnFocusChangeListener(new GuideFocusListener(this, 1));
                                                                        // Defaults to code wording and is overwritten with
                                                                        // OTP wording only for the PHONE contact type, so
                                                                        // the result depends on the extras read above.
                                                                        tvLabel2.setText(getResources().getString(R.string.labelCode));
                                                                        this.binding.edtInput.setHint(getResources().getString(R.string.labelCode));
                                                                        if ("PHONE".equals(contactType)) {
                                                                            tvLabel2.setText(getString(R.string.labelOTP));
                                                                            this.binding.edtInput.setHint(getResources().getString(R.string.otpHint));
                                                                        }
                                                                        this.binding.tvYouNotOtp.setText(getString(R.string.you_not_receive_code));
                                                                        // The same PHONE check picks the "didn't receive"
                                                                        // prompt text.
                                                                        if ("PHONE".equals(contactType)) {
                                                                            this.binding.tvYouNotOtp.setText(getString(R.string.you_not_receive_otp));
                                                                        }

                                                                        edtInput2.addTextChangedListener(new TextWatcher() {
                                                                            @Override
                                                                            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                                                                            }

                                                                            @Override
                                                                            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                                                                                // Any edit to the code field hides the previous
                                                                                // error line and restores the normal input
                                                                                // background before the button state is recomputed.
                                                                                TextView txtError = binding.txtError;
                                                                                txtError.setVisibility(View.GONE);
                                                                                EditText editText = binding.edtInput;
                                                                                editText.setBackgroundResource(R.drawable.bg_login_input);
                                                                                // This watcher looks only at the code field, so
                                                                                // typing here can enable the send button even while
                                                                                // the password fields are empty, and the password
                                                                                // watchers can disable it again. Whichever watcher
                                                                                // fired last decides the button state.
                                                                                if (charSequence != null && !(charSequence.length() == 0)) {
                                                                                    binding.btnSend.setEnabled(true);
                                                                                    binding.btnSend.setAlpha(1.0f);
                                                                                } else {
                                                                                    binding.btnSend.setEnabled(false);
                                                                                    binding.btnSend.setAlpha(0.3f);
                                                                                }
                                                                            }

                                                                            @Override
                                                                            public void afterTextChanged(Editable editable) {
                                                                            }
                                                                        });
                                                                        item.setOnClickListener(new ClickDispatcher(this, 1));
                                                                        // The send button's handler is given the code input
                                                                        // field along with this activity.
                                                                        item2.setOnClickListener(new ClickActionListener(this, edtInput2, 0));
                                                                        // The resend link starts unclickable; only the
                                                                        // countdown's final tick makes it clickable again.
                                                                        binding.tvResend.setClickable(false);
                                                                        startResendCountdown();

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
                                    }
                                }
                            }
                        }
                    }
                }
        // Reached only when one of the nested lookups returned null. getResourceName turns the
        // saved id into its full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(ResetPasswordEvent event) {
        // Each preference write fetches the PrefsStore instance again and skips the write when it
        // is null, so a missing store silently drops that value while the remaining steps still
        // run.
        PrefsStore prefsToken = PrefsStore.holder.getInstance(getBaseContext());
        if (prefsToken != null) {
            // Stores the session returned by the reset call: access token, user name taken from
            // the model's email, and the LOGIN flag set to true.
            prefsToken.putString("ACCESS_TOKEN", event.getModel().accessToken);
        }
        PrefsStore prefsUser = PrefsStore.holder.getInstance(getBaseContext());
        if (prefsUser != null) {
            prefsUser.putString("USER_NAME", event.getModel().email);
        }
        PrefsStore prefsLogin = PrefsStore.holder.getInstance(getBaseContext());
        if (prefsLogin != null) {
            prefsLogin.putBoolean("LOGIN", true);
        }
        PrefsStore prefsSound = PrefsStore.holder.getInstance(getBaseContext());
        if (prefsSound != null) {
            prefsSound.putString("SOUND", event.getModel().notificationSound);
        }
        PrefsStore prefsPromotion = PrefsStore.holder.getInstance(getBaseContext());
        if (prefsPromotion != null) {
            prefsPromotion.putString("PROMOTION", event.getModel().receivePromotion);
        }
        PrefsStore prefsNews = PrefsStore.holder.getInstance(getBaseContext());
        if (prefsNews != null) {
            prefsNews.putString("NEWS", event.getModel().receiveNews);
        }
        PrefsStore prefsTrends = PrefsStore.holder.getInstance(getBaseContext());
        if (prefsTrends != null) {
            prefsTrends.putString("TRENDS", event.getModel().receiveTrend);
        }
        // Only the exact string "on" subscribes; any other value, including null, unsubscribes the
        // topic.
        if ("on".equals(event.getModel().receiveTrend)) {
            NotifySettingActivity.topicSubscriber.subscribeToTopic("trend");
        } else {
            NotifySettingActivity.topicSubscriber.unsubscribeFromTopic("trend");
        }

        if ("on".equals(event.getModel().receiveNews)) {
            NotifySettingActivity.topicSubscriber.subscribeToTopic("news");
        } else {
            NotifySettingActivity.topicSubscriber.unsubscribeFromTopic("news");
        }

        // The four category flags are cleared first, so after this method only the categories
        // matched in the loop below are stored as true.
        PrefsStore prefsFashion = PrefsStore.holder.getInstance(getBaseContext());
        if (prefsFashion != null) {
            prefsFashion.putBoolean("THOI_TRANG", false);
        }

        PrefsStore prefsFood = PrefsStore.holder.getInstance(getBaseContext());
        if (prefsFood != null) {
            prefsFood.putBoolean("AM_THUC", false);
        }

        PrefsStore prefsEntertainment = PrefsStore.holder.getInstance(getBaseContext());
        if (prefsEntertainment != null) {
            prefsEntertainment.putBoolean("VUI_CHOI", false);
        }

        PrefsStore prefsOther = PrefsStore.holder.getInstance(getBaseContext());
        if (prefsOther != null) {
            prefsOther.putBoolean("KHAC", false);
        }

        // Topics still flagged after the loop were not in the interest list
        boolean bool_thoitrang = false;
        // Each flag means "unsubscribe this category at the end". They all start false and are set
        // to true only when a non-empty category list arrives.
        boolean bool_amthuc = false;
        boolean bool_vuichoi = false;
        boolean bool_khac = false;
        // Promotion off, or promotion on with a blank category, drops all four category topics.
        // Only promotion "on" with categories gives per-category handling.
        if ("on".equals(event.getModel().receivePromotion)) {
            if (PhoneUtils.isBlank(event.getModel().category)) {
                NotifySettingActivity.topicSubscriber.unsubscribeFromTopic("thoi-trang");
                NotifySettingActivity.topicSubscriber.unsubscribeFromTopic("am-thuc");
                NotifySettingActivity.topicSubscriber.unsubscribeFromTopic("vui-choi-giai-tri");
                NotifySettingActivity.topicSubscriber.unsubscribeFromTopic("khac");
            } else {
                String interests = event.getModel().category;
                List<String> subjects = null;
                if (interests != null) {
                    // Splits on commas with case-sensitive matching and no limit, without
                    // trimming, so "am-thuc, khac" yields " khac", which matches no key below.
                    subjects = StringsKt.split(interests, new String[]{","}, false, 0);
                }

                if (subjects != null && !subjects.isEmpty()) {
                    // Every category is presumed absent until the loop finds it, so the
                    // unsubscribe pass at the end handles all categories the list leaves out.
                    bool_thoitrang = true;
                    bool_amthuc = true;
                    bool_vuichoi = true;
                    bool_khac = true;

                    // Worked example: category "am-thuc,khac" subscribes and stores true for
                    // am-thuc and khac and clears their flags; thoi-trang and vui-choi-giai-tri
                    // keep their flags and are unsubscribed after the loop.
                    for (String key : subjects) {
                        // A duplicate key simply repeats the subscribe and the true write; keys
                        // matching none of the four names are ignored.
                        if ("thoi-trang".equals(key)) {
                            NotifySettingActivity.topicSubscriber.subscribeToTopic("thoi-trang");
                            PrefsStore fashionStore = PrefsStore.holder.getInstance(getBaseContext());
                            if (fashionStore != null) {
                                fashionStore.putBoolean("THOI_TRANG", true);
                            }
                            bool_thoitrang = false;
                        }

                        if ("am-thuc".equals(key)) {
                            NotifySettingActivity.topicSubscriber.subscribeToTopic("am-thuc");
                            PrefsStore foodStore = PrefsStore.holder.getInstance(getBaseContext());
                            if (foodStore != null) {
                                foodStore.putBoolean("AM_THUC", true);
                            }
                            bool_amthuc = false;
                        }

                        if ("vui-choi-giai-tri".equals(key)) {
                            NotifySettingActivity.topicSubscriber.subscribeToTopic("vui-choi-giai-tri");
                            PrefsStore entertainmentStore = PrefsStore.holder.getInstance(getBaseContext());
                            if (entertainmentStore != null) {
                                entertainmentStore.putBoolean("VUI_CHOI", true);
                            }
                            bool_vuichoi = false;
                        }

                        if ("khac".equals(key)) {
                            NotifySettingActivity.topicSubscriber.subscribeToTopic("khac");
                            PrefsStore otherStore = PrefsStore.holder.getInstance(getBaseContext());
                            if (otherStore != null) {
                                otherStore.putBoolean("KHAC", true);
                            }
                            bool_khac = false;
                        }
                    }
                }
                else {
                    // This branch runs when the split produced no list or an empty one, and it
                    // unsubscribes all four categories, like the blank-category branch.
                    NotifySettingActivity.topicSubscriber.unsubscribeFromTopic("thoi-trang");
                    NotifySettingActivity.topicSubscriber.unsubscribeFromTopic("am-thuc");
                    NotifySettingActivity.topicSubscriber.unsubscribeFromTopic("vui-choi-giai-tri");
                    NotifySettingActivity.topicSubscriber.unsubscribeFromTopic("khac");
                }
            }
        } else {
            NotifySettingActivity.topicSubscriber.unsubscribeFromTopic("thoi-trang");
            NotifySettingActivity.topicSubscriber.unsubscribeFromTopic("am-thuc");
            NotifySettingActivity.topicSubscriber.unsubscribeFromTopic("vui-choi-giai-tri");
            NotifySettingActivity.topicSubscriber.unsubscribeFromTopic("khac");
        }

        // This pass applies only to the per-category path: in every other branch all four flags
        // are still false here.
        if (bool_thoitrang) {
            NotifySettingActivity.topicSubscriber.unsubscribeFromTopic("thoi-trang");
        }
        if (bool_amthuc) {
            NotifySettingActivity.topicSubscriber.unsubscribeFromTopic("am-thuc");
        }
        if (bool_vuichoi) {
            NotifySettingActivity.topicSubscriber.unsubscribeFromTopic("vui-choi-giai-tri");
        }
        if (bool_khac) {
            NotifySettingActivity.topicSubscriber.unsubscribeFromTopic("khac");
        }

        (new OtpDialog(this, "SUCCESS", new ShowSuccessAction())).show();
    }

    /**
     * Builds an HTML font tag for Html.fromHtml. For example, text "Resend" with color "#2F6BFF"
     * gives "<font color=#2F6BFF>Resend</font>". The text is inserted as is, and the activity
     * argument is not read.
     */
    public static final String wrapWithColor(ForgotPasswordCodeActivity activity, String text, String color) {
        String html = "<font color=" + color + '>' + text + "</font>";

        return html;
    }

    /** A resend starts the five-minute wait again, with the resend link disabled meanwhile. */
    public final void resendOtp() {
        // The link is disabled before the new countdown starts, because the first tick only
        // arrives 100 ms later and the link would otherwise stay tappable until then.
        binding.tvResend.setClickable(false);
        startResendCountdown();
    }

    /**
     * Starts a fresh Timer on each call. The first tick comes after 100 ms and then one every
     * second. Ticks show 300 down to 0, which is 301 updates. The next tick finds -1, shows only
     * the label, cancels the timer and makes the link clickable, about 301 seconds after the
     * start.
     */
    public final void startResendCountdown() {
        // Seconds left until the code can be sent again
        final int[] countdown = {300};
        final Timer timer = new Timer();
        // The seconds counter sits in a one-element array so the anonymous TimerTask can change it
        // while it stays an effectively final local.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                String time;
                String sendText = null;

                // The label text is looked up on every tick, so a change to contactType shows up
                // on the next second.
                if ("PHONE".equals(ForgotPasswordCodeActivity.this.contactType)) {
                    Resources resources = ForgotPasswordCodeActivity.this.getResources();
                    if (resources != null) {
                        sendText = resources.getString(R.string.resent_otp);
                    }
                } else {
                    Resources resources = ForgotPasswordCodeActivity.this.getResources();
                    if (resources != null) {
                        sendText = resources.getString(R.string.resendCode);
                    }
                }
                String label;

                // While time remains, the label and the bracketed seconds are coloured separately
                // and joined into one HTML string, e.g. the resend text followed by " (42)".
                if (countdown[0] >= 0) {
                    label = ForgotPasswordCodeActivity.wrapWithColor(ForgotPasswordCodeActivity.this, sendText, "#abc3ff");
                    time = ForgotPasswordCodeActivity.wrapWithColor(ForgotPasswordCodeActivity.this, new StringBuilder(" (").append(countdown[0]).append(')').toString(), "#2F6BFF");

                    Activity activity = ForgotPasswordCodeActivity.this;
                    final String shownLabel = label;
                    final String shownTime = time;
                    // TimerTask.run executes on the Timer's background thread, so the TextView
                    // update is posted to the UI thread; the captured strings are final copies
                    // made for the lambda.
                    activity.runOnUiThread(() -> binding.tvResend.setText(Html.fromHtml(shownLabel + shownTime, Html.FROM_HTML_MODE_COMPACT)));
                } else {
                    // Once the counter goes below zero, only the label is shown, in the second
                    // colour, and the timer stops so no further ticks run.
                    label = ForgotPasswordCodeActivity.wrapWithColor(ForgotPasswordCodeActivity.this, sendText, "#2F6BFF");
                    timer.cancel();

                    Activity activity = ForgotPasswordCodeActivity.this;
                    final String shownLabel = label;
                    activity.runOnUiThread(() -> {
                        binding.tvResend.setText(Html.fromHtml(shownLabel, Html.FROM_HTML_MODE_COMPACT));
                        // Re-enabling the click happens inside the same UI-thread post as the text
                        // change, so the link becomes tappable only together with its final label.
                        binding.tvResend.setClickable(true);
                    });
                }

                // The decrement comes after the display, so the first tick shows 300 and the tick
                // that shows 0 is followed by the ending tick.
                countdown[0]--;
            }

            public static final int DEFAULT_VALUE = 0;
        }, 100L, 1000L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(SendOtpResetEvent event) {
        // Locks the resend link only; no countdown is started here, so the link stays unclickable
        // until resendOtp or a later countdown end re-enables it.
        binding.tvResend.setClickable(false);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a result for request code 4653 closes the screen; resultCode and the returned
        // intent are ignored.
        if (requestCode == 4653) {
            finish();
        }
    }

    public static final int defaultCode = 0;

    /**
     * Callback handed to the success dialog in on(ResetPasswordEvent), implementing the Kotlin
     * no-argument function interface.
     */
    public final class ShowSuccessAction implements Function0<Unit> {
        @Override
        public final Unit invoke() {
            Context baseContext = ForgotPasswordCodeActivity.this.getBaseContext();
            IntentLauncher launcher;
            // Creates the shared IntentLauncher once, under a lock on its class so concurrent
            // callers don't create two, using this activity's base context; later calls reuse the
            // stored instance.
            synchronized (IntentLauncher.class) {
                if (IntentLauncher.instance == null) {
                    IntentLauncher.instance = new IntentLauncher(baseContext);
                }
                launcher = IntentLauncher.instance;
            }
            if (launcher != null) {
                // Asks the launcher to open MainActivity through launchExtraFlag; nothing happens
                // if the instance is still null.
                launcher.launchExtraFlag(MainActivity.class);
            }

            return Unit.INSTANCE;
        }
    }
}

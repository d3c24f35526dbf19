/*
 * Collects an account identifier (email by default, or phone via the radio group) and reacts to
 * OTP-send results delivered as event-bus events on the main thread. onCreate checks for every
 * required view, builds the binding and wires the back button, the radio listener, the send
 * listener and a text watcher. The radio and send listeners both receive the same messageHolder
 * box, so a message one of them stores in it is visible to the other. A SendOtpResetEvent opens an
 * OtpDialog whose callback launches ForgotPasswordCodeActivity. A SendOtpErrorEvent marks the
 * input as failed, and the watcher clears that mark on the next edit.
 */
package welrerix.retail.myvincom.account;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import app.account.actions.ForgotPasswordClickListener;
import app.account.actions.ForgotPasswordRadioListener;
import app.account.actions.OtpDialog;
import app.account.actions.SendOtpResetResult;
import app.account.actions.SendOtpErrorEvent;
import app.account.actions.SendOtpResetEvent;
import app.base.BaseActivity;
import binding.ForgotPasswordBinding;
import app.binding.TextViewBaseBinding;
import app.ui.listeners.ClickDispatcher;
import app.core.IntentLauncher;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.Unit;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.viewbinding.ViewBindings;
import vn.syrimex.welrerix.app.R;

public final class ForgotPasswordActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;
    /**
     * Null until onCreate finishes building it, so the event handlers and the text watcher depend
     * on onCreate having run.
     */
    public ForgotPasswordBinding binding;
    /**
     * Set to "EMAIL" here and again in onCreate. Its current value is passed to OtpDialog and
     * becomes the first extra for the code screen.
     */
    public String accountType = "EMAIL";

    /**
     * Returns the field as it is, so calling this before onCreate finishes yields null.
     */
    public final ForgotPasswordBinding getBinding() {
        return binding;
    }

    /**
     * Runs on the main thread because it creates and shows a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(SendOtpResetEvent event) {
        // Opens the code entry screen once the dialog confirms
        final class OpenCodeScreen extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // The launcher is resolved when the dialog callback fires, not when the event
                // arrives.
                Context baseContext = ForgotPasswordActivity.this.getBaseContext();
                IntentLauncher launcher;
                // Creates the shared IntentLauncher lazily under a class-level lock, so racing
                // first callers still end up with a single instance built from this base context.
                synchronized (IntentLauncher.class) {
                    if (IntentLauncher.instance == null) {
                        IntentLauncher.instance = new IntentLauncher(baseContext);
                    }
                    launcher = IntentLauncher.instance;
                }
                if (launcher != null) {
                    // Extras are positional: account type, then email, then OTP.
                    Object[] extras = new Object[3];
                    extras[0] = ForgotPasswordActivity.this.accountType;
                    // Reads the result captured from the event that created this callback, so a
                    // later event does not change what this dialog launches.
                    SendOtpResetResult model = event.result;
                    extras[1] = model.email;
                    extras[2] = model.otp;
                    launcher.launchClearTop(ForgotPasswordCodeActivity.class, extras);
                }
                return Unit.INSTANCE;
            }

            /**
             * Arity 0 matches Function0, whose invoke takes no arguments.
             */
            public OpenCodeScreen() {
                super(0);
            }
        }
        // accountType is read at event time; the callback reads the field again when it runs, so a
        // change in between reaches only the extras.
        new OtpDialog(this, accountType, new OpenCodeScreen()).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(SendOtpErrorEvent event) {
        // The message stays visible until the watcher below hides it on the next text change.
        getBinding().txtError.setText(event.message);
        getBinding().txtError.setVisibility(View.VISIBLE);
        getBinding().edtInput.setBackgroundResource(R.drawable.bg_edt_error);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent and not attached; setContentView below attaches the root.
        View root = getLayoutInflater().inflate(R.layout.activity_forgot_password, null, false);
        // missingId always holds the ID currently being looked up, so the exception at the end
        // names the first view that was absent.
        int missingId = R.id.btnSend;
        Button btnSend = (Button) ViewBindings.findChildViewById(root, R.id.btnSend);
        if (btnSend != null) {
            missingId = R.id.edtInput;
            EditText edtInput = (EditText) ViewBindings.findChildViewById(root, R.id.edtInput);
            if (edtInput != null) {
                missingId = R.id.forgotPassword;
                // forgotPassword, function and tvRegisterAccountVia are only checked for presence;
                // none of them is stored in the binding.
                if ((TextView) ViewBindings.findChildViewById(root, R.id.forgotPassword) != null) {
                    missingId = R.id.function;
                    if ((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.function) != null) {
                        missingId = R.id.include;
                        View includeView = ViewBindings.findChildViewById(root, R.id.include);
                        if (includeView != null) {
                            // The included layout gets its own data binding and becomes the
                            // binding's include field.
                            TextViewBaseBinding toolbarBinding = (TextViewBaseBinding) DataBindingUtil.bind(includeView, DataBindingUtil.getDefaultComponent());
                            missingId = R.id.rbEmailAccount;
                            RadioButton rbEmailAccount = (RadioButton) ViewBindings.findChildViewById(root, R.id.rbEmailAccount);
                            if (rbEmailAccount != null) {
                                missingId = R.id.rbPhoneAccount;
                                RadioButton rbPhoneAccount = (RadioButton) ViewBindings.findChildViewById(root, R.id.rbPhoneAccount);
                                if (rbPhoneAccount != null) {
                                    missingId = R.id.rgAccountType;
                                    RadioGroup rgAccountType = (RadioGroup) ViewBindings.findChildViewById(root, R.id.rgAccountType);
                                    if (rgAccountType != null) {
                                        missingId = R.id.tvNotify;
                                        TextView tvNotify = (TextView) ViewBindings.findChildViewById(root, R.id.tvNotify);
                                        if (tvNotify != null) {
                                            missingId = R.id.tvRegisterAccountVia;
                                            if ((TextView) ViewBindings.findChildViewById(root, R.id.tvRegisterAccountVia) != null) {
                                                missingId = R.id.txtError;
                                                TextView txtError = (TextView) ViewBindings.findChildViewById(root, R.id.txtError);
                                                if (txtError != null) {
                                                    this.binding = new ForgotPasswordBinding((ConstraintLayout) root, btnSend, edtInput, toolbarBinding, rbEmailAccount, rbPhoneAccount, rgAccountType, tvNotify, txtError);
                                                    setContentView(getBinding().root);
                                                    View backButton = getBinding().include.titleText;
                                                    // The click handler sits on the included layout's
                                                    // titleText view.
                                                    backButton.setOnClickListener(new ClickDispatcher(this, 3));
                                                    RadioGroup accountTypeGroup = getBinding().rgAccountType;
                                                    TextView notifyText = getBinding().tvNotify;
                                                    EditText inputText = getBinding().edtInput;
                                                    View sendButton = getBinding().btnSend;
                                                    // Reset on every onCreate, so a recreated activity
                                                    // starts in email mode whatever was selected before.
                                                    this.accountType = "EMAIL";
                                                    // Mutable box whose initial value is the email
                                                    // notice string; both listeners get the same box, so
                                                    // a value stored by one is read by the other.
                                                    ObjectRef messageHolder = new ObjectRef<>();
                                                    messageHolder.element = getString(R.string.notifyEmail);
                                                    accountTypeGroup.setOnCheckedChangeListener(new ForgotPasswordRadioListener(this, notifyText, inputText, messageHolder));
                                                    sendButton.setOnClickListener(new ForgotPasswordClickListener(this, inputText, messageHolder));
                                                    // Send is enabled only while the input holds non-blank text
                                                    TextWatcher inputWatcher = new TextWatcher() {
                                                        @Override
                                                        public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
                                                            View errorText = getBinding().txtError;
                                                            errorText.setVisibility(View.GONE);
                                                            getBinding().edtInput.setBackgroundResource(R.drawable.bg_login_input);
                                                            // Whitespace does not count: "   " trims to an empty
                                                            // string, which dims the button to 0.3 alpha and
                                                            // disables it.
                                                            if (String.valueOf(sequence).trim().length() == 0) {
                                                                getBinding().btnSend.setAlpha(0.3F);
                                                                getBinding().btnSend.setEnabled(false);
                                                            } else {
                                                                getBinding().btnSend.setAlpha(1.0F);
                                                                getBinding().btnSend.setEnabled(true);
                                                            }
                                                        }

                                                        @Override
                                                        public final void afterTextChanged(Editable editable) {}

                                                        @Override
                                                        public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
                                                    };
                                                    getBinding().edtInput.addTextChangedListener(inputWatcher);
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
        // Reached only when a lookup returned null; the resource name is taken from missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}

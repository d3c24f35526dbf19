/*
 * Registration form screen. onCreateView inflates the binding, labels the included input rows,
 * wires click, checkbox, text and focus listeners, and refills fields from the navigation
 * arguments. The watchers and listeners are each given this fragment. The public fields isPhone,
 * password, firstName, lastName and account hold the values that the OTP-sent handler packs into
 * the next screen's arguments. Between onStart and onStop the fragment is registered on the event
 * bus: an OTP failure shows an error under the account field, and an OTP success navigates on with
 * the entered data.
 */
package welrerix.retail.myvincom.register.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.account.actions.FocusGuideListener;
import app.account.actions.GuideFocusListener;

import org.greenrobot.eventbus.Subscribe;

import app.base.BaseFragment;

import androidx.core.os.BundleKt;

import app.core.EventBusHelper;

import app.clicks.ActionClickListener;
import app.clicks.ClickDispatcher2;

import app.binding.RegisterBindingBase;

import app.account.actions.RegisterOtpFailedEvent;
import app.account.actions.RegisterOtpSentEvent;

import androidx.navigation.fragment.NavHostFragment;

import app.ui.listeners.ClickDispatcher;

import androidx.navigation.NavController;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.Pair;

import kotlin.text.Regex;

import app.register.EmailWatcher;
import app.register.FirstNameWatcher;
import app.register.InputRegisterCheckListener;
import app.register.PasswordWatcher;
import app.register.RePasswordWatcher;

import app.util.text.PhoneUtils;

import vn.syrimex.welrerix.app.R;

public final class InputInfoRegisterFragment extends BaseFragment {
    /**
     * Assigned only in onCreateView. The event handlers and showError read it, so they depend on
     * the view already existing, which holds while the fragment is registered between onStart and
     * onStop.
     */
    public RegisterBindingBase binding;
    public static final int $stable = 0;
    /**
     * Matches at least 8 characters with no whitespace that include a digit, a lowercase letter,
     * an uppercase letter and one of !@#$%^&*. For example, "Abcdef1!" matches, but "abcdef1!"
     * fails because it has no uppercase letter.
     */
    public final Regex passwordPattern = new Regex("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[!@#$%^&*])(?=\\S+$).{8,}$");
    public boolean isPhone = true;
    /**
     * These start as empty strings, so if they are never reassigned the OTP bundle carries ""
     * rather than null.
     */
    public String password = "";
    public String firstName = "";
    public String lastName = "";
    public String account = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = getLayoutInflater();
        RegisterBindingBase inflate = RegisterBindingBase.inflate(layoutInflater);
        this.binding = inflate;
        inflate.txtBack.setOnClickListener(new ClickDispatcher(this, 14));
        this.binding.includeEmail.txtTitle.setText(getString(R.string.registered_account));
        ((EditText) this.binding.includeEmail.editText).setHint(R.string.email_or_phone);
        this.binding.includeLastName.txtTitle.setText(getString(R.string.registered_last_name));
        ((EditText) this.binding.includeLastName.editText).setHint(R.string.last_name_of_you);
        this.binding.includeFirstName.txtTitle.setText(getString(R.string.registered_first_name));
        ((EditText) this.binding.includeFirstName.editText).setHint(R.string.first_name_of_you);
        this.binding.includeRePass.txtTitle.setText(getString(R.string.verify_pass));
        ((EditText) this.binding.includeRePass.editText).setHint(R.string.retypePassword);
        this.binding.termCheckBox.setOnCheckedChangeListener(new InputRegisterCheckListener(this));
        this.binding.txtTermLink.setOnClickListener(new ActionClickListener(this, 15));
        this.binding.buttonRegister.setOnClickListener(new ClickDispatcher2(this, 11));
        // Restore values passed back to this screen
        Bundle firstNameArguments = getArguments();
        // For each key, the lookup falls back to "" when there are no arguments or the key is
        // absent. The key names must match the ones packed in the RegisterOtpSentEvent handler.
        String savedPass = "";
        String savedFirstName = "";
        String firstNameValue;
        if (firstNameArguments != null && (firstNameValue = firstNameArguments.getString("FIRST_NAME")) != null) {
            savedFirstName = firstNameValue;
        }
        Bundle lastNameArguments = getArguments();
        String savedLastName = "";
        String lastNameValue;
        if (lastNameArguments != null && (lastNameValue = lastNameArguments.getString("LAST_NAME")) != null) {
            savedLastName = lastNameValue;
        }
        Bundle accountArguments = getArguments();
        String savedAccount = "";
        String accountValue;
        if (accountArguments != null && (accountValue = accountArguments.getString("ACCOUNT")) != null) {
            savedAccount = accountValue;
        }
        Bundle passArguments = getArguments();
        String passValue;
        if (passArguments != null && (passValue = passArguments.getString("PASS")) != null) {
            savedPass = passValue;
        }
        // Any non-blank restored value fills its field and also ticks the terms checkbox. Because
        // the checked-change listener was attached above, that change reaches
        // InputRegisterCheckListener.
        if (PhoneUtils.isNotBlank(savedFirstName)) {
            ((EditText) this.binding.includeFirstName.editText).setText(savedFirstName);
            this.binding.termCheckBox.setChecked(true);
        }
        if (PhoneUtils.isNotBlank(savedLastName)) {
            ((EditText) this.binding.includeLastName.editText).setText(savedLastName);
            this.binding.termCheckBox.setChecked(true);
        }
        if (PhoneUtils.isNotBlank(savedAccount)) {
            ((EditText) this.binding.includeEmail.editText).setText(savedAccount);
            this.binding.termCheckBox.setChecked(true);
        }
        ((EditText) this.binding.includeLastName.editText).setSingleLine(true);
        ((EditText) this.binding.includeFirstName.editText).setSingleLine(true);
        ((EditText) this.binding.includeEmail.editText).setSingleLine(true);
        // One stored password fills both the password field and the confirmation field, so the two
        // match when the user returns.
        if (PhoneUtils.isNotBlank(savedPass)) {
            ((EditText) this.binding.includePass.editText).setText(savedPass);
            ((EditText) this.binding.includeRePass.editText).setText(savedPass);
            this.binding.termCheckBox.setChecked(true);
        }
        ((EditText) this.binding.includeFirstName.editText).addTextChangedListener(new FirstNameWatcher(this));
        this.binding.includeEmail.editText.addTextChangedListener(new EmailWatcher(this));
        ((EditText) this.binding.includePass.editText).addTextChangedListener(new PasswordWatcher(this));
        ((EditText) this.binding.includeRePass.editText).addTextChangedListener(new RePasswordWatcher(this));
        ((EditText) this.binding.includePass.editText).setOnFocusChangeListener(new FocusGuideListener(this, 1));
        ((EditText) this.binding.includeRePass.editText).setOnFocusChangeListener(new GuideFocusListener(this, 2));
        View root = this.binding.getRoot();
        return root;
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventBusHelper instance = EventBusHelper.getInstance();
        // The instance can be null, in which case the fragment is not registered and neither OTP
        // event reaches it.
        if (instance != null) {
            instance.register(this);
        }
    }

    @Override
    public final void onStop() {
        // Unregistering before super.onStop pairs with the registration in onStart. This stops
        // events from arriving while the fragment is not started.
        EventBusHelper instance = EventBusHelper.getInstance();
        if (instance != null) {
            instance.unregister(this);
        }
        super.onStop();
    }

    /**
     * The handler runs on the main thread, so it may touch views. A blank or absent message leaves
     * the screen unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(RegisterOtpFailedEvent event) {
        if (PhoneUtils.isNotBlank(event.getMessage())) {
            ((TextView) this.binding.includeEmail.txtError).setText(event.getMessage());
            TextView textView = (TextView) this.binding.includeEmail.txtError;
            EditText editText = (EditText) this.binding.includeEmail.editText;
            showError(textView, editText);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(RegisterOtpSentEvent event) {
        // The five entries use the same key names that onCreateView reads, plus IS_PHONE.
        // Navigating back with these arguments is what refills the form.
        NavController navController = NavHostFragment.findNavController(this);
        Pair[] keyValuePairs = new Pair[5];
        keyValuePairs[0] = new Pair("IS_PHONE", Boolean.valueOf(this.isPhone));
        keyValuePairs[1] = new Pair("FIRST_NAME", this.firstName);
        keyValuePairs[2] = new Pair("LAST_NAME", this.lastName);
        keyValuePairs[3] = new Pair("PASS", this.password);
        keyValuePairs[4] = new Pair("ACCOUNT", this.account);
        navController.navigate(R.id.action_inputInfoRegisterFragment_to_OTPSentFragment, BundleKt.bundleOf(keyValuePairs));
    }

    /**
     * This only reveals the error text and swaps in the error background. Nothing in this class
     * hides the text or restores the background again.
     */
    public final void showError(TextView textView, EditText editText) {
        textView.setVisibility(View.VISIBLE);
        editText.setBackgroundResource(R.drawable.bg_edt_error);
    }
}

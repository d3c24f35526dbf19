package welrerix.retail.myvincom.account;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.account.actions.ChangePasswordEvent;
import app.account.actions.ChangePasswordFocusListener;
import app.account.actions.ChangePasswordResult;
import app.account.actions.ChangePasswordSuccessEvent;
import app.account.actions.GuideFocusListener;
import app.account.actions.OtpDialog;
import app.base.BaseActivity;
import app.binding.ActivityChangePasswordBinding;
import app.clicks.ActionClickListener;
import app.util.text.PhoneUtils;
import kotlin.Unit;
import kotlin.text.Regex;
import vn.syrimex.welrerix.app.R;

/**
 * Changes the signed-in user's password: current, new and confirmation. The save button is
 * app.clicks.ActionClickListener kind 1, which checks the fields and sends ChangePasswordRequest.
 */
public final class ChangePasswordActivity extends BaseActivity {
    public ActivityChangePasswordBinding binding;
    /** The warning under the new password. */
    public TextView passWarning;
    /** The warning under the confirmation. */
    public View pass2Warning;

    /** The same rule as registration and reset: 8+ characters, digit, lower, upper, one of !@#$%^&*. */
    public final Regex passRegex = new Regex("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[!@#$%^&*])(?=\\S+$).{8,}$");

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        passWarning = binding.passHint;
        pass2Warning = binding.pass2Hint;
        binding.toolbar.titleText.setText(getString(R.string.change_password));
        binding.toolbar.titleText.setOnClickListener(view -> finish());
        binding.currentPassInput.txtTitle.setText(getString(R.string.current_password));
        binding.currentPassInput.editText.setHint(getString(R.string.inputPassword));
        binding.newPassInput.txtTitle.setText(getString(R.string.passLabel));
        binding.newPassInput.editText.setHint(getString(R.string.inputPassword));
        binding.confirmPassInput.txtTitle.setText(getString(R.string.passLabel2));
        binding.confirmPassInput.editText.setHint(getString(R.string.retypePassword));
        binding.currentPassInput.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.newPassInput.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.confirmPassInput.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.newPassInput.editText.setOnFocusChangeListener(new GuideFocusListener(this, 0));
        binding.confirmPassInput.editText.setOnFocusChangeListener(new ChangePasswordFocusListener(this));
        binding.btnSave.setOnClickListener(new ActionClickListener(this, 1));
    }

    /** The confirmation differs from the new password. */
    public final void showPass2Error() {
        pass2Warning.setVisibility(View.VISIBLE);
        binding.confirmPassInput.editText.setBackgroundResource(R.drawable.bg_edt_error);
    }

    /** The server refused the change: its field errors go under the current and the new password. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(ChangePasswordEvent event) {
        ChangePasswordResult result = event.getModel();
        if (PhoneUtils.isNotBlank(result.account)) {
            binding.currentPassWarning.setText(result.account);
            binding.currentPassWarning.setVisibility(View.VISIBLE);
            binding.currentPassInput.editText.setBackgroundResource(R.drawable.bg_edt_error);
        }
        if (PhoneUtils.isNotBlank(result.newPassword)) {
            passWarning.setText(result.newPassword);
            passWarning.setVisibility(View.VISIBLE);
            binding.newPassInput.editText.setBackgroundResource(R.drawable.bg_edt_error);
        }
    }

    /** The password was changed: a confirmation dialog, then back to the account tab. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(ChangePasswordSuccessEvent event) {
        new OtpDialog(this, "CHANGE_PASS_SUCCESS", () -> {
            finish();
            return Unit.INSTANCE;
        }).show();
    }
}

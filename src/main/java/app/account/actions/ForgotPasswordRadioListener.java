/*
 * Switches the forgot-password form between email and phone modes when the radio selection
 * changes. Every change first clears the error text and the input background. It then sets the
 * input type, highlights the chosen radio in red, updates the notice and hint, stores the mode in
 * the activity's accountType and writes the matching notice into the shared message holder. Only
 * rbEmailAccount selects email; any other id, including -1 when the group is cleared, selects
 * phone.
 */
package app.account.actions;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import welrerix.retail.myvincom.account.ForgotPasswordActivity;

import vn.syrimex.welrerix.app.R;

public final class ForgotPasswordRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final ForgotPasswordActivity activity;
    public final TextView tvNotify;
    public final EditText edtInput;
    /**
     * Shared Ref holder, so any code holding the same reference sees the notice for the mode
     * chosen last.
     */
    public final Ref.ObjectRef message;

    public ForgotPasswordRadioListener(ForgotPasswordActivity act, TextView tvNotify, EditText edtInput, Ref.ObjectRef message) {
        this.activity = act;
        this.tvNotify = tvNotify;
        this.edtInput = edtInput;
        this.message = message;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        ForgotPasswordActivity act = ForgotPasswordRadioListener.this.activity;
        TextView tvNotify = ForgotPasswordRadioListener.this.tvNotify;
        EditText edtInput = ForgotPasswordRadioListener.this.edtInput;
        Ref.ObjectRef message = ForgotPasswordRadioListener.this.message;
        Intrinsics.checkNotNullParameter(act, "this$0");
        Intrinsics.checkNotNullParameter(tvNotify, "$tvNotify");
        Intrinsics.checkNotNullParameter(edtInput, "$edtInput");
        Intrinsics.checkNotNullParameter(message, "$message");
        act.getBinding().txtError.setVisibility(View.GONE);
        act.getBinding().edtInput.setBackgroundResource(R.drawable.bg_login_input);
        if (checkedId == R.id.rbEmailAccount) {
            // Plain text input for email; phone mode below uses TYPE_CLASS_NUMBER, so a numeric
            // keyboard is shown.
            act.getBinding().edtInput.setInputType(InputType.TYPE_CLASS_TEXT);
            act.getBinding().rbEmailAccount.setTextColor(act.getResources().getColor(R.color.color_D2232A));
            act.getBinding().rbPhoneAccount.setTextColor(act.getResources().getColor(R.color.color_CC111111));
            tvNotify.setText(act.getString(R.string.passwordViaEmail));
            edtInput.setHint(act.getString(R.string.yourEmail));
            // accountType takes the literal strings EMAIL or PHONE.
            act.accountType = "EMAIL";
            String string = act.getString(R.string.notifyEmail);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.notifyEmail)");
            message.element = string;
        } else {
            act.getBinding().edtInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            act.getBinding().rbEmailAccount.setTextColor(act.getResources().getColor(R.color.color_CC111111));
            act.getBinding().rbPhoneAccount.setTextColor(act.getResources().getColor(R.color.color_D2232A));
            tvNotify.setText(act.getString(R.string.passwordViaPhone));
            edtInput.setHint(act.getString(R.string.yourPhone));
            act.accountType = "PHONE";
            String string2 = act.getString(R.string.notifyPhone);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.notifyPhone)");
            message.element = string2;
        }
    }
}

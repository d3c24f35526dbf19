/*
 * Validates the contact entered on the forgot-password screen and, if it passes, starts the OTP
 * send. Each click first clears the previous error state. It then trims the input and checks it
 * for blankness, then for format according to the activity's accountType. Only a valid value
 * reaches launchForgotPasswordSendOtp, together with the type and the current message text.
 */
package app.account.actions;

import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.util.text.PhoneUtils;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import welrerix.retail.myvincom.account.ForgotPasswordActivity;

import vn.syrimex.welrerix.app.R;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final ForgotPasswordActivity activity;
    public final EditText input;
    /**
     * Holder whose element is read at click time, so a message stored after construction is still
     * the one sent.
     */
    public final ObjectRef message;

    public ForgotPasswordClickListener(ForgotPasswordActivity forgotPasswordActivity, EditText editText, ObjectRef messageHolder) {
        this.activity = forgotPasswordActivity;
        this.input = editText;
        this.message = messageHolder;
    }

    @Override
    public final void onClick(View view) {
        ForgotPasswordActivity activity = this.activity;
        EditText input = this.input;
        ObjectRef message = this.message;
        // Resets the error text and input background on every click, so an error left from an
        // earlier attempt disappears when this attempt passes.
        activity.getBinding().txtError.setVisibility(View.GONE);
        activity.getBinding().edtInput.setBackgroundResource(R.drawable.bg_login_input);
        String content = StringsKt.trim(input.getText().toString()).toString();

        if (PhoneUtils.isBlank(content)) {
            TextView textView;
            String resources;
            // The two tests reduce to "not PHONE": any other accountType, including null, gets the
            // email-blank message, and only PHONE gets the phone-blank one.
            if (Intrinsics.areEqual("EMAIL", activity.accountType)
                    || !Intrinsics.areEqual("PHONE", activity.accountType)) {
                textView = activity.getBinding().txtError;
                resources = activity.getResources().getString(R.string.emailBlank);
            } else {
                textView = activity.getBinding().txtError;
                resources = activity.getResources().getString(R.string.phoneBlank);
            }
            textView.setText(resources);
            activity.getBinding().txtError.setVisibility(View.VISIBLE);
        } else {
            if (Intrinsics.areEqual("PHONE", activity.accountType)) {
                Intrinsics.checkNotNullParameter(content, "phone");
                // A phone number must match the platform phone pattern and be exactly ten
                // characters after trimming. For example, 0912345678 passes, while +84912345678
                // (12 characters) is rejected with the error background.
                if (!Patterns.PHONE.matcher(content).matches() || content.length() != 10) {
                    activity.getBinding().txtError.setText(activity.getResources().getString(R.string.phoneNotGood));
                    activity.getBinding().txtError.setVisibility(View.VISIBLE);
                    activity.getBinding().edtInput.setBackgroundResource(R.drawable.bg_edt_error);
                    return;
                }
            } else {
                Intrinsics.checkNotNullParameter(content, "email");
                if (!Patterns.EMAIL_ADDRESS.matcher(content).matches()) {
                    activity.getBinding().txtError.setText(activity.getResources().getString(R.string.emailNotGood));
                    activity.getBinding().txtError.setVisibility(View.VISIBLE);
                    activity.getBinding().edtInput.setBackgroundResource(R.drawable.bg_edt_error);
                    return;
                }
            }
            String type = activity.accountType;
            // Cast to String; a null element is passed on as null.
            String messageValue = (String) message.element;
            ForgotPasswordSendOtpCoroutineKt.launchForgotPasswordSendOtp(activity, content, type, messageValue);
        }
    }
}

/*
 * Reacts to each edit on the OTP screen by hiding the error text and resetting the email field
 * background, then enables the send button only when the text holds a character above ' '.
 */
package app.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.binding.ForgotPasswordBindingBase;

import welrerix.retail.myvincom.register.fragment.OTPFragment;

import vn.syrimex.welrerix.app.R;

public final class OtpTextWatcher implements TextWatcher {

    public final OTPFragment  fragment;

    public OtpTextWatcher(OTPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ForgotPasswordBindingBase binding = this.fragment.binding;
        binding.txtError.setVisibility(View.GONE);
        binding = this.fragment.binding;
        binding.emailField.setBackgroundResource(R.drawable.bg_login_input);

        // Trim surrounding whitespace (chars <= ' ') and check whether anything remains
        CharSequence text = (CharSequence)s.toString();
        boolean isEmpty = false;
        // Characters at or below ' ' are skipped from the front until one is found, then from the
        // back; for " 12 " begin stops at 1 and end drops from 3 to 2, leaving "12".
        int end = text.length() - 1;
        int begin = 0;
        boolean startFound = false;

        while (begin <= end) {
            boolean isWhitespace = text.charAt(!startFound ? begin : end) <= ' ';
            if (!startFound) {
                if (!isWhitespace) {
                    startFound = true;
                } else {
                    ++begin;
                }
            } else {
                if (!isWhitespace) {
                    break;
                }

                --end;
            }
        }

        // For all-whitespace input such as "  ", begin passes end (2 and 1), so the subsequence is
        // empty; an empty string skips the loop entirely.
        if (text.subSequence(begin, end + 1).toString().length() == 0) {
            isEmpty = true;
        }

        // Empty input disables the button and fades it to 0.3 alpha; otherwise it is enabled at
        // full opacity.
        if (isEmpty) {
            binding = this.fragment.binding;
            binding.buttonSend.setEnabled(false);
            binding = this.fragment.binding;
            binding.buttonSend.setAlpha(0.3F);
        } else {
            binding = this.fragment.binding;
            binding.buttonSend.setEnabled(true);
            binding = this.fragment.binding;
            binding.buttonSend.setAlpha(1.0F);
        }

    }
}

/*
 * Clears the last-name field's error state as soon as the user types. Each text change hides that
 * field's error label and restores its normal input background, while the before and after
 * callbacks do nothing.
 */
package edituser;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import welrerix.retail.myvincom.edituser.EditInfoUserActivity;

import vn.syrimex.welrerix.app.R;

public final class LastNameTextWatcher implements TextWatcher {
    public final EditInfoUserActivity activity;

    public LastNameTextWatcher(EditInfoUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Not implemented
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // auto hide error when user input data
        View txtError = (TextView) activity.binding.includeLastName.txtError;
        txtError.setVisibility(View.GONE);
        // Resetting the background as well as the label undoes both parts of the error display.
        // This runs on every change, whether or not an error was shown.
        activity.binding.includeLastName.editText.setBackgroundResource(R.drawable.bg_login_input);
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Not implemented
    }
}

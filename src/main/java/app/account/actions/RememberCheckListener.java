/*
 * Copies each check change of a login-screen toggle into the activity's rememberAccount flag; this
 * listener saves nothing to storage.
 */
package app.account.actions;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

import welrerix.retail.myvincom.account.LoginActivity;

public final class RememberCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginActivity activity;

    public RememberCheckListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        LoginActivity loginActivity = this.activity;
        // A null activity throws here before the flag is touched.
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        loginActivity.rememberAccount = isChecked;
    }
}

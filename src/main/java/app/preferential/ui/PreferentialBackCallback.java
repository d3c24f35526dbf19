/*
 * Back presses on PreferentialActivity are intercepted and turned into openMainThenFinish, so
 * going back opens the main screen and closes this one.
 */
package app.preferential.ui;

import androidx.activity.OnBackPressedCallback;

import welrerix.retail.myvincom.preferential.PreferentialActivity;

public final class PreferentialBackCallback extends OnBackPressedCallback {
    public final PreferentialActivity activity;

    public PreferentialBackCallback(PreferentialActivity preferentialActivity) {
        // Passing true registers the callback as enabled, so it takes the back press from the
        // start.
        super(true);
        this.activity = preferentialActivity;
    }

    @Override
    public void handleOnBackPressed() {

        PreferentialActivity preferentialActivity = this.activity;

        // get the initial value
        int initialValue = PreferentialActivity.defaultIndex;

        preferentialActivity.openMainThenFinish();
    }
}

/*
 * Shows LoadingDialogFragment on a plain Robolectric activity through the platform
 * FragmentManager, checks that its dialog is showing, and checks that dismissing it calls the
 * fragment's cancelListener.
 */
package ui.loading;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogFragmentTest {

    @Test
    public void firstShowWithoutSavedStateShowsTheSpinnerAndDismissReportsCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        // A one-element array lets the lambda record the call.
        boolean[] cancelled = {false};
        fragment.cancelListener = dialog -> cancelled[0] = true;

        fragment.show(activity.getFragmentManager(), "loadingProgressDialog");
        // Committing the transaction at once and idling the main looper lets the dialog appear
        // before it is checked.
        activity.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        assertTrue(fragment.getDialog().isShowing());

        fragment.dismiss();
        assertTrue(cancelled[0]);
    }
}

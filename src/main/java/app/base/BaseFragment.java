/*
 * Lets a fragment show or hide the waiting dialog of its host activity, doing nothing when the
 * host is not a BaseActivity.
 */
package app.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    public final void hideWaitingDialog() {
        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) this.getActivity();
            if (activity != null) activity.hideWaiting_ProcessDialog();
        }
    }

    /**
     * Despite its name, this only shows the host activity's waiting dialog.
     */
    public final void refreshActivityState() {
        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) this.getActivity();
            if (activity != null) activity.showWaitingDialog();
        }
    }
}

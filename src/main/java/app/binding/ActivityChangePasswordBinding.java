/*
 * Holds the views of the change-password screen and builds itself from the inflated layout.
 * inflate looks up the toolbar include, three password input rows, and the warning, guide and hint
 * labels, one id at a time. It wraps each include in its own binding and the three input includes
 * with LayoutInputBinding. Any missing view stops construction with a NullPointerException that
 * names the resource. The resulting fields are final and are set only through the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.syrimex.welrerix.app.R;

/**
 * The views of activity_change_password: the back title, the current, new and confirm password
 * rows with their warnings and guides, and the save button.
 */
public final class ActivityChangePasswordBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * Wraps the layout's include view, not a view with a toolbar id.
     */
    public final TextViewBaseBinding toolbar;
    /**
     * The current, new and confirm rows share LayoutInputBinding, so each holds the same kind of
     * input child views.
     */
    public final LayoutInputBinding currentPassInput;
    public final TextView currentPassWarning;
    public final LayoutInputBinding newPassInput;
    public final TextView guidePass;
    public final TextView passHint;
    public final LayoutInputBinding confirmPassInput;
    public final TextView guideRePass;
    public final TextView pass2Hint;
    public final Button btnSave;

    public ActivityChangePasswordBinding(LinearLayout root, TextViewBaseBinding toolbar,
            LayoutInputBinding currentPassInput, TextView currentPassWarning,
            LayoutInputBinding newPassInput, TextView guidePass, TextView passHint,
            LayoutInputBinding confirmPassInput, TextView guideRePass, TextView pass2Hint,
            Button btnSave) {
        this.root = root;
        this.toolbar = toolbar;
        this.currentPassInput = currentPassInput;
        this.currentPassWarning = currentPassWarning;
        this.newPassInput = newPassInput;
        this.guidePass = guidePass;
        this.passHint = passHint;
        this.confirmPassInput = confirmPassInput;
        this.guideRePass = guideRePass;
        this.pass2Hint = pass2Hint;
        this.btnSave = btnSave;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so the root gets no parent layout params and the caller attaches
     * it later.
     */
    public static ActivityChangePasswordBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_change_password, null, false);
        // id always holds the last id checked, so the failure message names the first view that
        // was not found.
        int id = R.id.include;
        View include = ViewBindings.findChildViewById(root, id);
        // Each lookup runs only if the one before succeeded; the order matches the constructor's
        // arguments.
        if (include != null) {
            id = R.id.currentPassInput;
            View currentPass = ViewBindings.findChildViewById(root, id);
            if (currentPass != null) {
                id = R.id.currentPassWarning;
                TextView currentPassWarning = ViewBindings.findChildViewById(root, id);
                if (currentPassWarning != null) {
                    id = R.id.newPassInput;
                    View newPass = ViewBindings.findChildViewById(root, id);
                    if (newPass != null) {
                        id = R.id.guidePass;
                        TextView guidePass = ViewBindings.findChildViewById(root, id);
                        if (guidePass != null) {
                            id = R.id.passHint;
                            TextView passHint = ViewBindings.findChildViewById(root, id);
                            if (passHint != null) {
                                id = R.id.confirmPassInput;
                                View confirmPass = ViewBindings.findChildViewById(root, id);
                                if (confirmPass != null) {
                                    id = R.id.guideRePass;
                                    TextView guideRePass = ViewBindings.findChildViewById(root, id);
                                    if (guideRePass != null) {
                                        id = R.id.pass2Hint;
                                        TextView pass2Hint = ViewBindings.findChildViewById(root, id);
                                        if (pass2Hint != null) {
                                            id = R.id.btnSave;
                                            Button btnSave = ViewBindings.findChildViewById(root, id);
                                            if (btnSave != null) {
                                                // The layout's root must be a LinearLayout, or this
                                                // cast throws ClassCastException.
                                                return new ActivityChangePasswordBinding((LinearLayout) root,
                                                        TextViewBaseBinding.bind(include),
                                                        LayoutInputBinding.bind(currentPass), currentPassWarning,
                                                        LayoutInputBinding.bind(newPass), guidePass, passHint,
                                                        LayoutInputBinding.bind(confirmPass), guideRePass, pass2Hint,
                                                        btnSave);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns id into its readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}

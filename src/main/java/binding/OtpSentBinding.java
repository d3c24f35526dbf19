/*
 * Inflates the OTP-sent layout and gathers its views into one object. inflate looks up each
 * required view by id in a fixed order. It stops at the first view that is absent and throws with
 * that view's resource name, so a layout edit that drops or renames an id fails at inflation
 * rather than later. The included toolbar is turned into its own binding through that binding's
 * bind method before the object is built.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.LayoutToolbarBinding;
import vn.syrimex.welrerix.app.R;

/** The views of fragment_otp_sent: the "code sent" notice with its toast banner. */
public final class OtpSentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LayoutToolbarBinding includeToolbar;
    public final ConstraintLayout toastContainer;
    public final TextView toastContent;
    public final ImageView emailIV;
    public final TextView txtTitle;
    public final TextView txtContent;
    public final Button btnConfirm;

    public OtpSentBinding(ConstraintLayout root, LayoutToolbarBinding includeToolbar,
            ConstraintLayout toastContainer, TextView toastContent, ImageView emailIV,
            TextView txtTitle, TextView txtContent, Button btnConfirm) {
        this.root = root;
        this.includeToolbar = includeToolbar;
        this.toastContainer = toastContainer;
        this.toastContent = toastContent;
        this.emailIV = emailIV;
        this.txtTitle = txtTitle;
        this.txtContent = txtContent;
        this.btnConfirm = btnConfirm;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static OtpSentBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller must add
        // getRoot to its window or container itself.
        View root = inflater.inflate(R.layout.fragment_otp_sent, null, false);
        // id always holds the id being checked, so when a lookup fails the throw below names
        // exactly that view.
        int id = R.id.includeToolbar;
        View includeToolbar = ViewBindings.findChildViewById(root, id);
        if (includeToolbar != null) {
            id = R.id.toastContainer;
            ConstraintLayout toastContainer = ViewBindings.findChildViewById(root, id);
            if (toastContainer != null) {
                id = R.id.toastContent;
                TextView toastContent = ViewBindings.findChildViewById(root, id);
                if (toastContent != null) {
                    id = R.id.emailIV;
                    ImageView emailIV = ViewBindings.findChildViewById(root, id);
                    if (emailIV != null) {
                        id = R.id.txtTitle;
                        TextView txtTitle = ViewBindings.findChildViewById(root, id);
                        if (txtTitle != null) {
                            id = R.id.txtContent;
                            TextView txtContent = ViewBindings.findChildViewById(root, id);
                            if (txtContent != null) {
                                id = R.id.btnConfirm;
                                Button btnConfirm = ViewBindings.findChildViewById(root, id);
                                if (btnConfirm != null) {
                                    // The root is cast to ConstraintLayout, so the layout's root
                                    // element must stay that type. The toolbar view is turned into
                                    // its binding only after every check has passed.
                                    return new OtpSentBinding((ConstraintLayout) root, LayoutToolbarBinding.bind(includeToolbar),
                                            toastContainer, toastContent, emailIV, txtTitle, txtContent, btnConfirm);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. For example, if txtTitle is absent, id
        // was last set to R.id.txtTitle and the message names that resource.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}

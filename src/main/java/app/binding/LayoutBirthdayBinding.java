/*
 * Wraps the birthday row of the profile form in an immutable ViewBinding holder. bind checks the
 * four children in a fixed order (icon, date text, error text, title). Only when all four are
 * found does it build the holder around the given view cast to LinearLayout. The public
 * constructor builds a holder from views found elsewhere, without those checks.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.syrimex.welrerix.app.R;

/** The birthday row of the profile form: title, calendar icon, the date shown and an error. */
public final class LayoutBirthdayBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivDate;
    public final TextView tvBirthday;
    public final TextView txtError;
    public final TextView txtTitle;

    public LayoutBirthdayBinding(LinearLayout root, ImageView ivDate, TextView tvBirthday, TextView txtError, TextView txtTitle) {
        this.root = root;
        this.ivDate = ivDate;
        this.tvBirthday = tvBirthday;
        this.txtError = txtError;
        this.txtTitle = txtTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static LayoutBirthdayBinding bind(View view) {
        // id is updated before each lookup, so when a lookup fails and control falls through the
        // nested ifs, the exception names the id that was not found. For example, if ivDate and
        // tvBirthday exist but txtError does not, id is R.id.txtError at the throw.
        int id = R.id.ivDate;
        ImageView ivDate = ViewBindings.findChildViewById(view, id);
        if (ivDate != null) {
            id = R.id.tvBirthday;
            TextView tvBirthday = ViewBindings.findChildViewById(view, id);
            if (tvBirthday != null) {
                id = R.id.txtError;
                TextView txtError = ViewBindings.findChildViewById(view, id);
                if (txtError != null) {
                    id = R.id.txtTitle;
                    TextView txtTitle = ViewBindings.findChildViewById(view, id);
                    if (txtTitle != null) {
                        // The cast assumes the passed view is the row's LinearLayout root itself,
                        // not a parent that contains it.
                        return new LayoutBirthdayBinding((LinearLayout) view, ivDate, tvBirthday, txtError, txtTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}

/*
 * Holds a labelled input row (its field, error text and title) under a LinearLayout root. It is
 * built either directly or through bind, which checks for each child before construction. Any
 * layout whose root is a LinearLayout holding those three ids can use it, and LoginBinding uses it
 * for its password include.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.syrimex.welrerix.app.R;

/** One labelled input row (layout_input, layout_password_row): title, field and error text. */
public final class LayoutInputBinding implements ViewBinding {
    public final LinearLayout root;
    public final EditText editText;
    public final TextView txtError;
    public final TextView txtTitle;

    public LayoutInputBinding(LinearLayout root, EditText editText, TextView txtError, TextView txtTitle) {
        this.root = root;
        this.editText = editText;
        this.txtError = txtError;
        this.txtTitle = txtTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static LayoutInputBinding bind(View view) {
        // Lookups run editText, then txtError, then txtTitle. id keeps the last one tried, so the
        // exception after the nested ifs names the first missing child.
        int id = R.id.editText;
        EditText editText = ViewBindings.findChildViewById(view, id);
        if (editText != null) {
            id = R.id.txtError;
            TextView txtError = ViewBindings.findChildViewById(view, id);
            if (txtError != null) {
                id = R.id.txtTitle;
                TextView txtTitle = ViewBindings.findChildViewById(view, id);
                if (txtTitle != null) {
                    // view must be the row's root itself. Passing a parent that merely contains
                    // the row fails the LinearLayout cast.
                    return new LayoutInputBinding((LinearLayout) view, editText, txtError, txtTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}

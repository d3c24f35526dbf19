package app.viewbinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of item_industry: a category chip with its name and result-count badge. */
public final class IndustryItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView name;
    public final TextView txtCountResult;

    /** The last argument is the layout variant the callers pass; this binding has one layout. */
    public IndustryItemBinding(LinearLayout root, TextView name, TextView txtCountResult, int variant) {
        this.root = root;
        this.name = name;
        this.txtCountResult = txtCountResult;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}

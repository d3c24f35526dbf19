package app.viewbinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of item_type_search_home: a search-type chip with its name and result count. */
public final class TypeSearchItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView txtCountResult;
    public final TextView txtTypeName;

    public TypeSearchItemBinding(LinearLayout root, TextView txtCountResult, TextView txtTypeName) {
        this.root = root;
        this.txtCountResult = txtCountResult;
        this.txtTypeName = txtTypeName;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}

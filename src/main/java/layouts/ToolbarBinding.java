/*
 * Wraps the toolbar include. bind looks up the title and the action icon inside the given view,
 * throws a NullPointerException naming the absent id if either is not found, and casts the view
 * itself to Toolbar to serve as root. The fields imgSearch and toolbarImage refer to one and the
 * same ImageView.
 */
package layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import vn.syrimex.welrerix.app.R;

/**
 * Views of the toolbar include (layout_toolbar): the Toolbar, its title and its action icon.
 */
public final class ToolbarBinding {
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final ImageView imgSearch;
    /** The action icon under the name the voucher screens use. */
    public final ImageView toolbarImage;

    public ToolbarBinding(Toolbar toolbar, TextView toolbarTitle, ImageView imgSearch) {
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.imgSearch = imgSearch;
        // Both fields point at one view, so a listener or visibility change set through either one
        // also shows through the other.
        this.toolbarImage = imgSearch;
    }

    public Toolbar getRoot() {
        return toolbar;
    }

    public static ToolbarBinding bind(View view) {
        TextView title = view.findViewById(R.id.txtToolbarTitle);
        ImageView search = view.findViewById(R.id.imgSearch);
        if (title == null || search == null) {
            // When both views are absent, the title's id is reported, because it is tested first.
            int missing = title == null ? R.id.txtToolbarTitle : R.id.imgSearch;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missing));
        }
        // view must be the Toolbar itself and not a layout that contains it, otherwise this cast
        // throws ClassCastException.
        return new ToolbarBinding((Toolbar) view, title, search);
    }
}

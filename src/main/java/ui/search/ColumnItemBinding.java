/*
 * Holds the views of one search result card, so the code that fills a row reaches the picture,
 * title, location and navigation area directly. The constructor only stores the references it is
 * given, and getRoot hands back the card itself.
 */
package ui.search;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/** View binding of item_search_column_result: one column (pillar) in the map search results. */
public final class ColumnItemBinding implements ViewBinding {
    public final MaterialCardView root;
    public final ImageView imgItem;
    public final LinearLayout linearNavigation;
    public final TextView txtLocation;
    public final TextView txtTitle;

    public ColumnItemBinding(MaterialCardView root, ImageView imgItem, LinearLayout linearNavigation, TextView txtLocation,
                             TextView txtTitle) {
        this.root = root;
        this.imgItem = imgItem;
        this.linearNavigation = linearNavigation;
        this.txtLocation = txtLocation;
        this.txtTitle = txtTitle;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}

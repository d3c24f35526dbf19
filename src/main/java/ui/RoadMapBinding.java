/*
 * Holds the already-found views of one mall result row: name, address and number texts, two
 * images, a rating bar and two inner containers. It does no lookups or null checks, and getRoot
 * returns the row's ConstraintLayout.
 */
package ui;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of item_search_tttm: one mall in the mall search results. */
public final class RoadMapBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView address;
    public final ImageView direct;
    public final ImageView img;
    public final ConstraintLayout location;
    public final TextView name;
    public final TextView number;
    public final RatingBar rate;
    public final ConstraintLayout star;

    /**
     * Three ConstraintLayouts and three TextViews are passed by position, so arguments of the same
     * type can be swapped without a compile error.
     */
    public RoadMapBinding(ConstraintLayout root, TextView address, ImageView direct, ImageView img, ConstraintLayout location,
                          TextView name, TextView number, RatingBar rate, ConstraintLayout star) {
        this.root = root;
        this.address = address;
        this.direct = direct;
        this.img = img;
        this.location = location;
        this.name = name;
        this.number = number;
        this.rate = rate;
        this.star = star;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

/*
 * Creates the header row of the store detail screen and wraps its six children. inflate builds the
 * row with the given parent for layout params and adds it to the parent only when asked. It then
 * looks up every child and throws, naming the first one absent. The private constructor makes
 * inflate the only factory, so all fields are non-null once an instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.syrimex.welrerix.app.R;

/**
 * View binding of item_top_detail_shop, the header row of the store detail screen: brand image,
 * store name, average rating with its count, hotline and location.
 */
public final class TopDetailShopBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imgShop;
    public final RatingBar ratingBar;
    public final TextView txtCount;
    public final TextView txtHotline;
    public final TextView txtLocation;
    public final TextView txtShopName;

    private TopDetailShopBinding(ConstraintLayout root, ImageView imgShop, RatingBar ratingBar, TextView txtCount,
                                 TextView txtHotline, TextView txtLocation, TextView txtShopName) {
        this.root = root;
        this.imgShop = imgShop;
        this.ratingBar = ratingBar;
        this.txtCount = txtCount;
        this.txtHotline = txtHotline;
        this.txtLocation = txtLocation;
        this.txtShopName = txtShopName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static TopDetailShopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps inflation from adding the row. The flag is honoured by the
        // explicit addView below, which needs parent to be non-null.
        View v = inflater.inflate(R.layout.item_top_detail_shop, parent, false);
        // The row is added before the child checks, so on a throw it is already in the parent.
        if (attachToParent) {
            parent.addView(v);
        }
        ImageView imgShop = ViewBindings.findChildViewById(v, R.id.imgShop);
        RatingBar ratingBar = ViewBindings.findChildViewById(v, R.id.ratingBar);
        TextView txtCount = ViewBindings.findChildViewById(v, R.id.txtCount);
        TextView txtHotline = ViewBindings.findChildViewById(v, R.id.txtHotline);
        TextView txtLocation = ViewBindings.findChildViewById(v, R.id.txtLocation);
        TextView txtShopName = ViewBindings.findChildViewById(v, R.id.txtShopName);
        // The check order is imgShop, ratingBar, txtCount, txtHotline, txtLocation, txtShopName,
        // and 0 means all six were found. For example, if txtCount and txtLocation are both null,
        // missingId is R.id.txtCount, because the chain stops at the first null.
        int missingId = imgShop == null ? R.id.imgShop : ratingBar == null ? R.id.ratingBar
                : txtCount == null ? R.id.txtCount : txtHotline == null ? R.id.txtHotline
                : txtLocation == null ? R.id.txtLocation : txtShopName == null ? R.id.txtShopName : 0;
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(missingId));
        }
        // The root cast requires item_top_detail_shop to have a ConstraintLayout root.
        return new TopDetailShopBinding((ConstraintLayout) v, imgShop, ratingBar, txtCount, txtHotline, txtLocation, txtShopName);
    }
}

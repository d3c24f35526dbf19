/*
 * Creates the rating row of the store detail screen and wraps its logo, stars and prompt text.
 * inflate builds the row against the given parent, attaches it if asked, then checks the three
 * children. The constructor is private, so inflate is the only way to get an instance, and every
 * field is non-null once one exists.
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
 * View binding of item_rating_detail_shop, the rating row of the store detail screen: brand logo,
 * a prompt and the user's stars.
 */
public final class RatingDetailShopBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imgLogo;
    public final RatingBar ratingBar;
    public final TextView txtRate;

    private RatingDetailShopBinding(ConstraintLayout root, ImageView imgLogo, RatingBar ratingBar, TextView txtRate) {
        this.root = root;
        this.imgLogo = imgLogo;
        this.ratingBar = ratingBar;
        this.txtRate = txtRate;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static RatingDetailShopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching lets the parent's layout params apply to
        // the root while leaving the add to the next step. When attachToParent is true, parent
        // must be non-null, since addView is called on it.
        View v = inflater.inflate(R.layout.item_rating_detail_shop, parent, false);
        // Attaching happens before the child checks. A row with a missing child is therefore
        // already in the parent when the exception is thrown.
        if (attachToParent) {
            parent.addView(v);
        }
        // All three lookups run before any check, rather than stopping at the first failure.
        ImageView imgLogo = ViewBindings.findChildViewById(v, R.id.imgLogo);
        RatingBar ratingBar = ViewBindings.findChildViewById(v, R.id.ratingBar);
        TextView txtRate = ViewBindings.findChildViewById(v, R.id.txtRate);
        // The chain picks the first missing id in the order imgLogo, ratingBar, txtRate, or yields
        // 0 when all were found. For example, if only txtRate is null, missingId is R.id.txtRate.
        int missingId = imgLogo == null ? R.id.imgLogo : ratingBar == null ? R.id.ratingBar : txtRate == null ? R.id.txtRate : 0;
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(missingId));
        }
        return new RatingDetailShopBinding((ConstraintLayout) v, imgLogo, ratingBar, txtRate);
    }
}

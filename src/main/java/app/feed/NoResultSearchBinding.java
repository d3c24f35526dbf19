/*
 * Binds the no-result include to typed fields, looking up its picture and query line and throwing
 * with the id of a missing one.
 */
package app.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import vn.syrimex.welrerix.app.R;

/**
 * Views of the no-result include (layout_no_result): the picture and the line naming the query.
 */
public final class NoResultSearchBinding {
    public final ConstraintLayout root;
    public final ImageView imgNoResult;
    public final TextView txtQueryText;

    public NoResultSearchBinding(ConstraintLayout root, ImageView imgNoResult, TextView txtQueryText) {
        this.root = root;
        this.imgNoResult = imgNoResult;
        this.txtQueryText = txtQueryText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static NoResultSearchBinding bind(View view) {
        // Both lookups run before the check, and findViewById also matches the view passed in
        // itself.
        ImageView image = view.findViewById(R.id.imgNoResult);
        TextView query = view.findViewById(R.id.txtQueryText);
        if (image == null || query == null) {
            // With both views absent, the picture's id is the one named.
            int missing = image == null ? R.id.imgNoResult : R.id.txtQueryText;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missing));
        }
        // The view passed in must be the include's ConstraintLayout root, or the cast throws.
        return new NoResultSearchBinding((ConstraintLayout) view, image, query);
    }
}

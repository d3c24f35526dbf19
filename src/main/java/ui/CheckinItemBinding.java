/*
 * Holds the already-found views of one saved-location row. It neither implements ViewBinding nor
 * looks anything up, so the caller must find and pass each view, and nothing here checks for null.
 */
package ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of item_save_location, one saved check-in location with its navigate, edit and delete
 * actions.
 */
public final class CheckinItemBinding {
    public final RelativeLayout rootView;
    public final ImageView imgDelete;
    public final ImageView imgEdit;
    public final ImageView imgNavigation;
    public final TextView txtContent;
    public final TextView txtDescription;

    public CheckinItemBinding(RelativeLayout rootView, ImageView imgDelete, ImageView imgEdit, ImageView imgNavigation,
            TextView txtContent, TextView txtDescription) {
        this.rootView = rootView;
        this.imgDelete = imgDelete;
        this.imgEdit = imgEdit;
        this.imgNavigation = imgNavigation;
        this.txtContent = txtContent;
        this.txtDescription = txtDescription;
    }

    /**
     * A plain accessor returning the row root as it was passed in.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }
}

/*
 * Binds a toolbar layout whose root is a Toolbar holding a search icon and a title text. bind
 * finds both children, throws for the first one absent, and stores the root cast to Toolbar.
 * getRoot returns that same Toolbar, so the holder has no separate root field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.syrimex.welrerix.app.R;

/** layout_toolbar: a Toolbar holding a title and a search icon. */
public final class LayoutToolbarBinding implements ViewBinding {
    public final Toolbar toolbar;
    public final ImageView imgSearch;
    public final TextView txtToolbarTitle;

    public LayoutToolbarBinding(Toolbar toolbar, ImageView imgSearch, TextView txtToolbarTitle) {
        this.toolbar = toolbar;
        this.imgSearch = imgSearch;
        this.txtToolbarTitle = txtToolbarTitle;
    }

    @Override
    public Toolbar getRoot() {
        return toolbar;
    }

    public static LayoutToolbarBinding bind(View view) {
        // If imgSearch is missing, id is still R.id.imgSearch at the throw. If only the title is
        // missing, id has moved on to R.id.txtToolbarTitle.
        int id = R.id.imgSearch;
        ImageView imgSearch = ViewBindings.findChildViewById(view, id);
        if (imgSearch != null) {
            id = R.id.txtToolbarTitle;
            TextView txtToolbarTitle = ViewBindings.findChildViewById(view, id);
            if (txtToolbarTitle != null) {
                // view has to be the Toolbar itself, or this cast throws ClassCastException.
                return new LayoutToolbarBinding((Toolbar) view, imgSearch, txtToolbarTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}

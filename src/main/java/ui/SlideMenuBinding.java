package ui;

import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

/** View binding of slide_menu_fragment: the menu list. */
public final class SlideMenuBinding implements ViewBinding {
    public final LinearLayout root;
    public final ListView slideMenuListView;

    /** The last argument is the layout variant the caller passes; this binding has one layout. */
    public SlideMenuBinding(LinearLayout root, ListView slideMenuListView, int variant) {
        this.root = root;
        this.slideMenuListView = slideMenuListView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}

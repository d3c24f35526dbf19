/*
 * Binds the mall choice layout to typed fields. inflate creates the view tree and hands its root
 * to bind, which looks up the toolbar include, the list and the finish button by id and throws on
 * the first one absent. The toolbar include is bound by the nested ToolbarBinding.bind, so a view
 * missing inside the toolbar fails there before the list and button are checked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.syrimex.welrerix.app.R;

/**
 * Views of activity_center_main, the mall choice screen: a toolbar (title, icon), the list of
 * malls and the finish button.
 */
public final class ScreenBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ToolbarBinding includeToolbar;
    public final RecyclerView recyclerView;
    public final Button btnFinish;

    public ScreenBinding(ConstraintLayout root, ToolbarBinding includeToolbar, RecyclerView recyclerView, Button btnFinish) {
        this.root = root;
        this.includeToolbar = includeToolbar;
        this.recyclerView = recyclerView;
        this.btnFinish = btnFinish;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the root is inflated without layout params from a parent and is never
     * attached.
     */
    public static ScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // the parent, which is what bind casts and wraps; attaching is then done by hand.
        View root = inflater.inflate(R.layout.activity_center_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScreenBinding bind(View rootView) {
        // id is reassigned just before each lookup, so when a lookup returns null it still names
        // that view: with the list absent, id is R.id.recyclerView and the exception names that
        // id.
        int id = R.id.includeToolbar;
        View includeToolbar = ViewBindings.findChildViewById(rootView, id);
        if (includeToolbar != null) {
            // Bound before the list and button are looked up, so any exception it throws for a
            // view missing inside the toolbar leaves this method at once.
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(includeToolbar);
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.btnFinish;
                Button btnFinish = ViewBindings.findChildViewById(rootView, id);
                if (btnFinish != null) {
                    // The cast throws ClassCastException if the view passed in is not a
                    // ConstraintLayout.
                    return new ScreenBinding((ConstraintLayout) rootView, toolbarBinding, recyclerView, btnFinish);
                }
            }
        }
        // getResourceName turns the int id left by the failed lookup into its full resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** Views of layout_toolbar_center, the included toolbar. */
    public static final class ToolbarBinding implements ViewBinding {
        public final ConstraintLayout root;
        public final Toolbar toolbar;
        public final TextView title;
        public final ImageView icon;

        public ToolbarBinding(ConstraintLayout root, Toolbar toolbar, TextView title, ImageView icon) {
            this.root = root;
            this.toolbar = toolbar;
            this.title = title;
            this.icon = icon;
        }

        @Override
        public ConstraintLayout getRoot() {
            return root;
        }

        public static ToolbarBinding bind(View rootView) {
            // Follows the same pattern as the outer bind: toolbar, title and icon are checked in
            // that order, and only the first one missing is named.
            int id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                id = R.id.title;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = R.id.icon;
                    ImageView icon = ViewBindings.findChildViewById(rootView, id);
                    if (icon != null) {
                        return new ToolbarBinding((ConstraintLayout) rootView, toolbar, title, icon);
                    }
                }
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}

/*
 * Holds the bottom navigation and tab pager of activity_main and builds them either by inflating
 * the layout or from an existing view tree. inflate always inflates without attaching, adds the
 * root to the parent only when asked, and then hands the root to bind. bind looks up both children
 * by id and throws a NullPointerException naming the first id it could not find. getRoot returns
 * the ConstraintLayout to use as the activity's content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.HomeViewPager;

/**
 * Views of activity_main: the tab pager above the bottom navigation.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final BottomNavigationView bottomNavigation;
    public final HomeViewPager viewPager;

    public ActivityMainBinding(ConstraintLayout root, BottomNavigationView bottomNavigation, HomeViewPager viewPager) {
        this.root = root;
        this.bottomNavigation = bottomNavigation;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed so that inflate returns the layout's own root rather than the parent.
        // parent may be null only while attachToParent is false, because the next step calls
        // parent.addView.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // id always holds the id just looked up, so the error names the right view. If
        // bottomNavigation is absent, id is still R.id.bottomNavigation; if only viewPager is
        // absent, it has become R.id.viewPager.
        int id = R.id.bottomNavigation;
        BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
        if (bottomNavigation != null) {
            id = R.id.viewPager;
            HomeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager != null) {
                // The root view must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigation, viewPager);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

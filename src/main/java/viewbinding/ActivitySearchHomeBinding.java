/*
 * Inflates the search home layout and collects its views into final fields. inflate is the only
 * way to build one, since the constructor is private. After inflate the caller owns the root and
 * must attach it, for example with setContentView.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.binding.SearchHeaderBinding;

import vn.syrimex.welrerix.app.R;

/**
 * View binding of activity_search_home: the search header, the type chips, the result count line
 * and the pager of result pages (the chips, count and pager sit in layoutContent).
 */
public final class ActivitySearchHomeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView countResult;
    public final SearchHeaderBinding header;
    public final LinearLayout layoutContent;
    public final RecyclerView recyclerView;
    public final ViewPager viewPager;

    private ActivitySearchHomeBinding(ConstraintLayout root, TextView countResult, SearchHeaderBinding header,
                                      LinearLayout layoutContent, RecyclerView recyclerView, ViewPager viewPager) {
        this.root = root;
        this.countResult = countResult;
        this.header = header;
        this.layoutContent = layoutContent;
        this.recyclerView = recyclerView;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivitySearchHomeBinding inflate(LayoutInflater inflater) {
        // With no parent the root's own layout_ attributes are not applied, and the root comes
        // back detached.
        View v = inflater.inflate(R.layout.activity_search_home, null, false);
        TextView countResult = ViewBindings.findChildViewById(v, R.id.countResult);
        View header = ViewBindings.findChildViewById(v, R.id.header);
        LinearLayout layoutContent = ViewBindings.findChildViewById(v, R.id.layoutContent);
        RecyclerView recyclerView = ViewBindings.findChildViewById(v, R.id.recyclerView);
        ViewPager viewPager = ViewBindings.findChildViewById(v, R.id.viewPager);
        // Picks the first missing view in the order the fields are listed; 0, never a real
        // resource id, means all five were found. If both header and viewPager are absent,
        // missingId is R.id.header and only that name appears in the message.
        int missingId = countResult == null ? R.id.countResult : header == null ? R.id.header
                : layoutContent == null ? R.id.layoutContent : recyclerView == null ? R.id.recyclerView
                : viewPager == null ? R.id.viewPager : 0;
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(missingId));
        }
        // The root is cast to ConstraintLayout, so the layout's top view must be one. The header
        // view is wrapped by SearchHeaderBinding.bind to reach its own children.
        return new ActivitySearchHomeBinding((ConstraintLayout) v, countResult, SearchHeaderBinding.bind(header),
                layoutContent, recyclerView, viewPager);
    }
}

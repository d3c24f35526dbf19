/*
 * Pairs the FrameLayout root of fragment_search with its ViewPager2. Implementing ViewBinding lets
 * generic binding code call getRoot, while the caller supplies both views through the constructor.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

/** View binding of fragment_search: the pager of result pages. */
public final class SearchBinding implements ViewBinding {
    public final FrameLayout root;
    public final ViewPager2 pager;

    public SearchBinding(FrameLayout root, ViewPager2 pager) {
        this.root = root;
        this.pager = pager;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}

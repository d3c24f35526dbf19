/*
 * Handles the search key on the shop search header. When the keyboard action is search, it trims
 * the typed text, hides the keyboard and clears focus, and rejects blank input with a toast.
 * Otherwise it stores the keyword on the activity and posts a ShopSearchEvent through the shared
 * event bus. It then rebuilds the category list and adapter and shows the pager, list and close
 * icon. The activity and pager are captured at construction and used on every callback.
 */
package app.shop;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.core.EventBusHelper;
import app.util.text.PhoneUtils;

import welrerix.retail.myvincom.HomeViewPager;
import welrerix.retail.myvincom.shop.SearchShopActivity;

import vn.syrimex.welrerix.app.R;

public final class SearchEditorListener implements TextView.OnEditorActionListener {
    public final SearchShopActivity activity;
    public final HomeViewPager viewPager;

    public SearchEditorListener(SearchShopActivity activity, HomeViewPager viewPager) {
        this.activity = activity;
        this.viewPager = viewPager;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        SearchShopActivity searchShopActivity = this.activity;
        final HomeViewPager viewPager = this.viewPager;
        Intrinsics.checkNotNullParameter(searchShopActivity, "this$0");
        Intrinsics.checkNotNullParameter(viewPager, "$viewPager");
        // 3 is EditorInfo.IME_ACTION_SEARCH. Any other action returns false, so the view's default
        // handling still runs for it.
        if (actionId == 3) {
            String query = StringsKt.trim(searchShopActivity.getBinding().header.queryInput.getText().toString()).toString();
            searchShopActivity.hideKeyboard(searchShopActivity.getBinding().header.queryInput);
            searchShopActivity.getBinding().header.queryInput.clearFocus();
            // The check runs on the trimmed text, so input such as "   " counts as blank.
            // Returning true consumes the action with no search, but the keyboard has already been
            // hidden.
            if (PhoneUtils.isBlank(query)) {
                Toast.makeText(searchShopActivity, searchShopActivity.getString(R.string.data_illegal), 0).show();
                return true;
            }
            searchShopActivity.keyword = query;
            EventBusHelper eventBusHelper;
            // The bus singleton is created lazily under the class lock, so concurrent callers all
            // get the same instance.
            synchronized (EventBusHelper.class) {
                if (EventBusHelper.instance == null) {
                    EventBusHelper.instance = new EventBusHelper();
                }
                eventBusHelper = EventBusHelper.instance;
            }
            if (eventBusHelper != null) {
                eventBusHelper.post(new ShopSearchEvent(searchShopActivity.keyword));
            }
            // Selection state is reset before the category list is rebuilt for the new keyword.
            searchShopActivity.pendingSelections = 0;
            searchShopActivity.selectedIndex = 999;
            // Four industry entries are appended in this fixed order, and the new adapter shows
            // them in that order.
            searchShopActivity.categories.add(new IndustryItem(searchShopActivity.getString(R.string.thoiTrang)));
            searchShopActivity.categories.add(new IndustryItem(searchShopActivity.getString(R.string.amThuc)));
            searchShopActivity.categories.add(new IndustryItem(searchShopActivity.getString(R.string.vuiChoi)));
            searchShopActivity.categories.add(new IndustryItem(searchShopActivity.getString(R.string.khac)));
            // A new adapter is built over the same categories list and attached to the recycler,
            // replacing the previous adapter.
            searchShopActivity.adapter = new ShopAdapter(searchShopActivity.categories);
            searchShopActivity.getBinding().recyclerView.setAdapter(searchShopActivity.getAdapter());
            // The results area is only revealed after a non-blank search has been accepted.
            viewPager.setVisibility(View.VISIBLE);
            View recyclerView = searchShopActivity.getBinding().recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
            recyclerView.setVisibility(View.VISIBLE);
            View closeIcon = searchShopActivity.getBinding().header.closeIcon;
            Intrinsics.checkNotNullExpressionValue(closeIcon, "binding.header.close");
            closeIcon.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }
}

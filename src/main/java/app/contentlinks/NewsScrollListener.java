/*
 * Loads further pages of a news list as the user scrolls. onScrolled reads the paging state kept
 * on NewsActivity. When the end of the list comes close, it appends a PageRequest loading row and
 * schedules the adapter notice. It then advances page and starts a NewsListRequest for it. Setting
 * isFirstLoad to true blocks new loads until it is reset to false, so only one page request is
 * started per reset.
 */
package app.contentlinks;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemList2;
import app.binding.ActivityNewsBinding;
import kotlin.jvm.internal.Intrinsics;
import paging.PageRequest;
import app.util.text.PhoneUtils;

import welrerix.retail.myvincom.news.NewsActivity;

public final class NewsScrollListener extends RecyclerView.OnScrollListener {

    public final NewsActivity activity;

    public NewsScrollListener(NewsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        // Stops when there is no layout manager, when a load is already marked as running, or when
        // no center slug is set.
        if (layoutManager == null || this.activity.isFirstLoad) return;
        PhoneUtils phoneUtils = PhoneUtils.INSTANCE;
        if (PhoneUtils.isBlank(this.activity.slugCenter)) return;
        // The cast above requires the RecyclerView to use a GridLayoutManager; any other manager
        // makes it throw.
        final int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // Example: at page 2 of 5, with 30 items and the last visible position at 23, the check 30
        // <= 23 + 7 holds, so page 3 is requested.
        if (this.activity.page < this.activity.totalPages) {
            // load the next page when the end of the list is within 7 items
            if (totalItemCount <= lastVisibleItem + 7) {
                PageRequest request = new PageRequest();
                this.activity.keyword = request.getItemId();

                ItemList2 data = this.activity.data;
                if (data == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("data");
                    throw null;
                }
                data.add(request);
                ActivityNewsBinding binding = this.activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final NewsActivity owner = this.activity;
                // Tells the adapter about the loading row once the current layout pass is over.
                binding.recyclerView.post(() -> owner.adapter.notifyItemInserted(owner.data.size() - 1));

                // page is incremented before the request is built, so the request asks for the new
                // page number as a string.
                this.activity.page += 1;
                new NewsListRequest(
                        this.activity.slugCenter, "", String.valueOf(this.activity.page)
                ).execute();

                this.activity.isFirstLoad = true;
            }
        }
    }
}

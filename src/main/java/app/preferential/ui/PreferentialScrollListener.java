/*
 * Loads further promotion pages for PreferentialActivity as the user nears the end of its list. On
 * each scroll it checks the activity's firstLoad flag, page and totalPages, appends a PageRequest
 * loading row, advances page and starts a background request, choosing StorePromotionsRequest when
 * source is "bds" and PromotionRequest with the stored SLUG_CENTER otherwise. It then sets
 * firstLoad, so later scrolls do nothing while that flag stays true.
 */
package app.preferential.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contact.PromotionRequest;
import app.contact.StorePromotionsRequest;

import app.base.PoolTask;
import app.base.ItemList2;

import app.binding.PreferentialBinding;

import app.core.PrefsStore;

import kotlin.jvm.internal.Intrinsics;

import paging.PageRequest;

import welrerix.retail.myvincom.preferential.PreferentialActivity;

public final class PreferentialScrollListener extends RecyclerView.OnScrollListener {
    public final PreferentialActivity activity;

    public PreferentialScrollListener(PreferentialActivity preferentialActivity) {
        super();
        this.activity = preferentialActivity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        LinearLayoutManager linearLayoutManager2 = (LinearLayoutManager) recyclerView.getLayoutManager();

        // Check if the layout manager is set and no page is loading
        if ((linearLayoutManager2 != null) && (!this.activity.firstLoad)
        ) {
            int visibleItemCount2 = linearLayoutManager2.getItemCount();
            int now = linearLayoutManager2.findLastVisibleItemPosition();

            // Load the next page when there are more pages and the end of the list is near
            if ((this.activity.page < this.activity.totalPages) && (visibleItemCount2 <= now + 5)
            ) {
                PageRequest pageRequest = new PageRequest();
                this.activity.keyword = pageRequest.getItemId();

                // Add the page item to the model list
                ItemList2 preferentialModelList = this.activity.preferentialModelList;
                if (preferentialModelList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferentialModelList");
                    throw null;
                }
                preferentialModelList.add(pageRequest);

                PreferentialBinding preferentialBinding = this.activity.binding;
                if (preferentialBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final PreferentialActivity owner = this.activity;
                // Tells the adapter about the loading row once the current layout pass is over.
                preferentialBinding.recyclerView.post(() -> owner.adapter.notifyItemInserted(owner.preferentialModelList.size() - 1));

                // Increase the current page
                this.activity.page++;

                PoolTask itemTask = null;

                if (Intrinsics.areEqual(this.activity.source, "bds")) {
                    PreferentialActivity preferentialActivity1 = this.activity;
                    itemTask = new StorePromotionsRequest(preferentialActivity1.centerSlug, preferentialActivity1.secondaryParam, preferentialActivity1.extraParamB, String.valueOf(preferentialActivity1.page));

                }
                else {
                    Context baseContext = this.activity.getBaseContext();
                    PrefsStore prefs;
                    synchronized (PrefsStore.class) {
                        if (PrefsStore.instance == null) {
                            PrefsStore.instance = new PrefsStore(baseContext);
                        }
                        prefs = PrefsStore.instance;
                    }
                    // Outside the "bds" source the center comes from PrefsStore key SLUG_CENTER,
                    // empty when the key is absent and null only if no store could be obtained.
                    String stringOrDefault = prefs != null ? prefs.getStringOrDefault("SLUG_CENTER", "") : null;
                    // Request for more data
                    itemTask = new PromotionRequest( stringOrDefault,
                            String.valueOf(this.activity.page));
                }
                itemTask.runOnPool();
                // Set the loading flag
                this.activity.firstLoad = true;
            }
        }
    }
}

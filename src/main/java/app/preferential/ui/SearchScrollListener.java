/*
 * Pages further search results into PreferentialSearchActivity while the user scrolls. It follows
 * the same rule as the main list: when no load is flagged, pages remain and the end is within five
 * items, it appends a PageRequest row, tells the adapter through showWarning, advances page and
 * requests that page for the current keyword. It then sets firstLoad so scrolling starts no other
 * request while that flag stays true.
 */
package app.preferential.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contact.PromotionRequest;
import app.contact.StorePromotionsRequest;

import app.base.ItemList2;
import app.base.ItemListAdapter;

import paging.PageRequest;

import welrerix.retail.myvincom.preferential.PreferentialSearchActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SearchScrollListener extends RecyclerView.OnScrollListener {
    public final PreferentialSearchActivity activity;

    public SearchScrollListener(PreferentialSearchActivity preferentialSearchActivity) {
        super();
        this.activity = preferentialSearchActivity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // firstLoad doubles as the loading flag; checking it first keeps this listener to one page
        // request in flight.
        if (linearLayoutManager != null && !this.activity.firstLoad) {
            int visibleItemCount2 = linearLayoutManager.getItemCount();
            int f1 = linearLayoutManager.findLastVisibleItemPosition();
            if (this.activity.page < this.activity.totalPages) {
                // Example: 30 items with last visible position 25 give 30 <= 30, so loading
                // starts; at position 24 it does not.
                if (visibleItemCount2 <= f1 + 5)
                {
                    PageRequest pageRequest = new PageRequest();
                    this.activity.loadingKey = pageRequest.getItemId();
                    ItemList2 get_model_list = this.activity.preferentialModelList;
                    if (get_model_list != null) {
                        get_model_list.add(pageRequest);
                        ItemListAdapter recyclerViewAdapter = this.activity.adapter;
                        if (recyclerViewAdapter != null) {
                            ItemList2 model_data = this.activity.preferentialModelList;
                            if (model_data != null) {
                                // Called with the list size after the add, so the count already
                                // includes the new loading row; for example 30 results make it 31.
                                recyclerViewAdapter.showWarning(model_data.size());
                                // Advanced before the request so page holds the number being
                                // fetched, for example 2 after the first page.
                                this.activity.page++;

                                (Intrinsics.areEqual(this.activity.promoType, "bds") ? new StorePromotionsRequest(
                                     this.activity.centerId,  this.activity.extraParamB, this.activity.extraParamC,
                                     this.activity.keyword, String.valueOf(this.activity.page)) : new PromotionRequest( this.activity.slugCenter,
                                     this.activity.keyword, String.valueOf(this.activity.page))).runOnPool();
                                this.activity.firstLoad = true;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("preferentialModelList");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("preferentialModelList");
                        throw null;
                    }
                }
            }
        }
    }
}

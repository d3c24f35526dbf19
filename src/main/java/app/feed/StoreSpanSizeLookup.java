/*
 * Gives each grid position a span size from the adapter's view type: fashionType and
 * sectionViewType rows get 2 spans, and every other view type gets 1. GridLayoutManager asks for
 * this for each position, so the adapter must be initialized before layout or the lookup throws.
 */
package app.feed;

import androidx.recyclerview.widget.GridLayoutManager;

import app.shop.FashionItemAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class StoreSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final StoreSearchFragment fragment;

    public StoreSpanSizeLookup(StoreSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        FashionItemAdapter adapter = fragment.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        int viewType = adapter.getItemViewType(position);

        // These view types take the full row.
        if (viewType == adapter.fashionType) {
            return 2;
        }
        if (viewType == adapter.sectionViewType) {
            return 2;
        }
        return 1;
    }
}

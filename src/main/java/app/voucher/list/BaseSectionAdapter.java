/*
 * Adds a section row type to a mapped item adapter. Rows holding a PageRequest report
 * sectionViewType, and that type is inflated into a PageViewHolder; every other row falls through
 * to the base adapter for both the type lookup and holder creation.
 */
package app.voucher.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.base.ItemStore;
import app.base.ItemViewHolder;
import app.base.MappedItemAdapter;
import app.base.ShopItem;

import kotlin.jvm.internal.Intrinsics;

import paging.PageRequest;
import paging.PageViewHolder;

import ui.PageBinding;

public abstract class BaseSectionAdapter<S extends ItemStore> extends MappedItemAdapter<S> {
    /**
     * Placed one above itemViewType so it cannot clash with that reserved value.
     */
    public final int sectionViewType = itemViewType + 1;

    public BaseSectionAdapter(S itemStore) {
        super(itemStore);
    }

    @Override
    public ItemViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return viewType == sectionViewType
                ? new PageViewHolder(PageBinding.inflate(LayoutInflater.from(parent.getContext()), parent))
                : super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        ShopItem item = getItem(position);
        // Example: if itemViewType were 5, a PageRequest row would return 6, which
        // onCreateViewHolder matches to a PageViewHolder.
        return item instanceof PageRequest ? sectionViewType : super.getItemViewType(position);
    }
}

/*
 * Maps list items to row types and builds the matching view holders for promotion lists, count
 * headers and loading rows. getItemViewType picks a type from the item's class and the layoutMode
 * passed to the constructor, and onCreateViewHolder turns that type back into a holder, falling
 * back to MappedItemAdapter for any other type. The same adapter also serves nested lists:
 * PreferentialHeaderHolder builds one with mode 2, so its promotions get the inherited
 * notSupportViewType and are drawn with PreferentialRowHolder.
 */
package app.preferential.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.contact.PromotionItem;

import app.binding.PreferentialItemBindingBase;
import app.binding.SearchPreferentialItemBinding;

import app.base.ShopItem;
import app.base.ItemViewHolder;
import app.base.MappedItemAdapter;

import app.message.CountResultMessage;

import app.shop.StoreCountHolder;

import paging.PageViewHolder;
import paging.PageRequest;

import ui.AppHolder;
import ui.PageBinding;

import vn.syrimex.welrerix.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class PreferentialAdapter extends MappedItemAdapter<PreferentialItemList> {
    /**
     * Set once by the constructor and read by both overrides: 300 selects the search-style row for
     * promotions, any other value the item_preferential row, and it also picks the int handed to
     * StoreCountHolder.
     */
    public final int layoutMode;


    @Override
    public int getItemViewType(int i) {
        // Get the data item
        ShopItem item = getItem(i);

        // Check the view type
        if (item instanceof PromotionItem) {
            // Only mode 300 gives promotions type 301 (PreferentialItemHolder); every other mode
            // gives them notSupportViewType, which onCreateViewHolder tests before the fixed
            // types.
            return this.layoutMode == 300 ? 301 : this.notSupportViewType;

        } else if (item instanceof CountResultMessage) {
            return 302;
        } else if (item instanceof PageRequest) {
            return 303;
        } else {
            return super.getItemViewType(i);
        }
    }

    @Override
    public ItemViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemViewHolder<?> itemViewHolder = null;
        // Tested first, so promotion rows of non-300 modes land here and get a
        // PreferentialRowHolder.
        if (viewType == this.notSupportViewType) {
            // Create the view holder using the item_preferential layout
            LayoutInflater from = LayoutInflater.from(parent.getContext());
            PreferentialItemBindingBase inflate = (PreferentialItemBindingBase) DataBindingUtil.inflate(
                    from,
                    R.layout.item_preferential,
                    parent,
                    false
            );
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
            itemViewHolder = new PreferentialRowHolder(inflate);
        }
        else if (viewType == 301) {
            SearchPreferentialItemBinding searchPreferentialItemBinding = SearchPreferentialItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent);
            itemViewHolder = new PreferentialItemHolder(searchPreferentialItemBinding);
        }  else if (viewType == 302) {
            // StoreCountHolder gets 3 by default and 1 only when layoutMode equals
            // notSupportViewType.
            int i = 3;
            AppHolder holder = AppHolder.inflateCountResult(LayoutInflater.from(parent.getContext()), parent);
            if (this.layoutMode == this.notSupportViewType) {
                i = 1;
            }

            itemViewHolder = new StoreCountHolder(holder, i);
        } else if (viewType == 303) {
            PageBinding countResultBinding = PageBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            itemViewHolder = new PageViewHolder(countResultBinding);
        } else {
            // Types not produced above come from the superclass mapping, so a new item class must
            // be handled there or added to both overrides here.
            itemViewHolder = super.onCreateViewHolder(parent, viewType);

        }
        return itemViewHolder;
    }

    /**
     * layoutMode must be fixed before any view type is requested, because both overrides read it.
     */
    public PreferentialAdapter(PreferentialItemList preferentialItemList, int i) {
        super(preferentialItemList);
        this.layoutMode = i;
    }
}

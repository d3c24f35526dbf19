/*
 * Shows a nested promotion list for one PreferentialDataItem: bind copies the item's promotions
 * into a fresh PreferentialItemList and attaches a new PreferentialAdapter in mode 2 to the inner
 * RecyclerView held in binding.converter. Because mode 2 is not 300, the inner rows use
 * PreferentialRowHolder.
 */
package app.preferential.ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ShopItem;
import app.base.ItemViewHolder;

import app.location.NoResultBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PreferentialHeaderHolder extends ItemViewHolder {
    public final NoResultBinding binding;
    public PreferentialItemList data;

    private static ConstraintLayout rootOf(NoResultBinding noResultBinding) {
        ConstraintLayout root = noResultBinding.getRootLayout();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }


    public PreferentialHeaderHolder(NoResultBinding binding) {
        super(rootOf(binding));
        this.binding = binding;
    }


    @Override
    public void bind(ShopItem shopItem) {
        PreferentialDataItem preferentialDataItem = (PreferentialDataItem) shopItem;
        // A new list and adapter are made on every bind, so a recycled holder never shows rows
        // left over from the previous item.
        this.data = new PreferentialItemList();
        this.data.addAll(preferentialDataItem.items);
        PreferentialItemList preferentialItemList2 = this.data;
        if (preferentialItemList2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        } else {
            PreferentialAdapter adapter = new PreferentialAdapter(preferentialItemList2,2);
            ((RecyclerView) this.binding.converter).setAdapter(adapter);
        }
    }
}

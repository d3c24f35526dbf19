/*
 * Shows one province row with its name and a check box, and binds each row click to an
 * ItemClickListener of kind 0, which flips the item's checked flag and posts a selection event.
 */
package app.notification;

import app.base.ItemViewHolder;
import app.base.ShopItem;

import app.binding.ProvinceCheckItemBindingBase;

import kotlin.jvm.internal.Intrinsics;

import app.province.items.ProvinceItem;

public final class FeedViewHolder extends ItemViewHolder {
    public final ProvinceCheckItemBindingBase binding;

    @Override
    public final void bind(ShopItem shopItem) {
        // Any ShopItem that is not a ProvinceItem fails here with a ClassCastException.
        ProvinceItem item = (ProvinceItem) shopItem;
        this.binding.nameText.setText(item.name);
        this.binding.checkBox.setChecked(item.checked);
        this.binding.getRoot().setOnClickListener(new ItemClickListener(item, this, 0));
    }

    public FeedViewHolder(ProvinceCheckItemBindingBase provinceCheckItemBindingBase) {
        super(provinceCheckItemBindingBase.getRoot());
        Intrinsics.checkNotNullExpressionValue(provinceCheckItemBindingBase.getRoot(), "binding.root");
        this.binding = provinceCheckItemBindingBase;
    }
}

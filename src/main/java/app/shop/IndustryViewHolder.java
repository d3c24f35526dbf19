/*
 * Holds the inflated industry row binding; bind is left empty because ShopAdapter fills the views
 * itself through the public binding field.
 */
package app.shop;

import androidx.annotation.NonNull;

import app.base.ItemViewHolder;
import app.viewbinding.IndustryItemBinding;

public final class IndustryViewHolder extends ItemViewHolder<IndustryItem> {
    public static final int DEFAULT_VALUE = 0;
    public final IndustryItemBinding binding;

    public IndustryViewHolder(IndustryItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public final void bind(@NonNull IndustryItem model) {
        // Industry rows are bound by ShopAdapter.onBindViewHolder
    }
}

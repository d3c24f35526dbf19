package paging;

import android.view.View;

import app.base.ItemViewHolder;
import app.base.ShopItem;
import ui.PageBinding;

/**
 * The loading footer row of the paged lists, bound to a PageRequest placeholder.
 */
public final class PageViewHolder extends ItemViewHolder<ShopItem> {
    public final PageBinding binding;

    public PageViewHolder(PageBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(ShopItem item) {
        binding.progressBar.setVisibility(View.VISIBLE);
    }
}

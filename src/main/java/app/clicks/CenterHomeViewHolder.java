/*
 * Fills a center row from its item and wires the tap. This is redone on every bind, so a recycled
 * row shows and acts on its current item.
 */
package app.clicks;

import androidx.appcompat.content.res.AppCompatResources;

import app.base.ItemViewHolder;
import app.binding.ItemProvinceAltBinding;
import app.ui.listeners.ClickDispatcher;
import vn.syrimex.welrerix.app.R;

/** A center row of the home center list (item_center_home); a tap posts CenterHomeEvent once. */
public final class CenterHomeViewHolder extends ItemViewHolder<CenterHomeItem> {
    public final ItemProvinceAltBinding binding;

    public CenterHomeViewHolder(ItemProvinceAltBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(CenterHomeItem item) {
        binding.txtNameProvince.setText(item.name);
        binding.imgCheck.setImageDrawable(AppCompatResources.getDrawable(context,
                item.checked ? R.drawable.ic_checked : R.drawable.ic_uncheck));
        // setOnClickListener replaces the previous listener, so a recycled row never keeps the
        // item it showed before.
        binding.getRoot().setOnClickListener(new ClickDispatcher(item, 1));
    }
}

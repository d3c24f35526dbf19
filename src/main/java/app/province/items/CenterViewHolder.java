package app.province.items;

import androidx.appcompat.content.res.AppCompatResources;

import app.base.ItemViewHolder;
import app.binding.ItemProvinceBinding;
import app.clicks.ActionClickListener;
import vn.syrimex.welrerix.app.R;

/** A center row (item_center): its name and a tick icon; a tap selects the center. */
public final class CenterViewHolder extends ItemViewHolder<CenterItem> {
    public final ItemProvinceBinding binding;

    public CenterViewHolder(ItemProvinceBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(CenterItem item) {
        binding.txtNameProvince.setText(item.name);
        binding.imgCheck.setImageDrawable(AppCompatResources.getDrawable(context,
                item.checked ? R.drawable.ic_checked : R.drawable.ic_uncheck));
        // Kind 11 ticks the center and posts CenterSelectedEvent.
        binding.getRoot().setOnClickListener(new ActionClickListener(item, 11));
    }
}

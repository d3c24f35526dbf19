/*
 * Shows a ProvinceItem's name and draws its tick from the item's checked flag. A tap flips that
 * flag and redraws only this row through the binding adapter. When that adapter is a
 * FilterableItemAdapter, it is also asked to refresh its data.
 */
package app.province.items;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import app.base.FilterableItemAdapter;
import app.base.ItemViewHolder;
import app.binding.ProvinceImageItemBindingBase;
import vn.syrimex.welrerix.app.R;

/** A province row (item_province): its name and a tick icon; a tap toggles the tick. */
public final class ProvinceViewHolder extends ItemViewHolder<ProvinceItem> {
    public final ProvinceImageItemBindingBase binding;

    public ProvinceViewHolder(ProvinceImageItemBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(ProvinceItem item) {
        binding.nameText.setText(item.name);
        binding.imageView.setImageDrawable(AppCompatResources.getDrawable(context,
                item.checked ? R.drawable.ic_checked : R.drawable.ic_uncheck));
        binding.getRoot().setOnClickListener(view -> {
            // The flag is flipped on the item itself, so it holds across rebinds; other rows stay
            // as they are, unlike ProvinceAdapter.selectItem.
            item.checked = !item.checked;
            RecyclerView.Adapter<?> adapter = getBindingAdapter();
            // getBindingAdapter gives null once the holder is detached; the toggle is then kept
            // but nothing is redrawn or refreshed.
            if (adapter != null) {
                adapter.notifyItemChanged(getBindingAdapterPosition());
                // The adapter posts the new check state of the list.
                if (adapter instanceof FilterableItemAdapter) {
                    ((FilterableItemAdapter<?>) adapter).refreshData();
                }
            }
        });
    }
}

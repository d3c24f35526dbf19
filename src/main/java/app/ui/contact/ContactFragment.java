package app.ui.contact;

import android.text.Html;

import app.base.ItemViewHolder;
import app.binding.TopDetailShopBinding;
import app.image.ImageLoader;
import app.shop.StoreItem;

import vn.syrimex.welrerix.app.R;

/**
 * Header row of the store detail screen (the store at position 0): brand image, name, average
 * rating with its review count, hotline and floor.
 */
public final class ContactFragment extends ItemViewHolder<StoreItem> {
    public final TopDetailShopBinding binding;

    public ContactFragment(TopDetailShopBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(StoreItem item) {
        ImageLoader.loadImage(context, item.brandLogo, binding.imgShop);
        binding.txtShopName.setText(item.title);
        binding.ratingBar.setRating(item.rating != null ? item.rating : 0f);
        binding.txtCount.setText(context.getString(R.string.count_review_value,
                item.ratingCount != null ? String.valueOf(item.ratingCount.intValue()) : "0"));
        binding.txtHotline.setText(context.getString(R.string.hotline_value, item.contactPhone != null ? item.contactPhone : ""));
        // The hotline calls the store (ACTION_CALL, only with CALL_PHONE granted).
        binding.txtHotline.setOnClickListener(new app.contentlinks.ActionClickListener(item, this, 2));
        binding.txtLocation.setText(Html.fromHtml(context.getString(R.string.location_value, item.floor != null ? item.floor : ""),
                Html.FROM_HTML_MODE_COMPACT));
    }
}

/*
 * Adapts a mixed item list for a shop detail screen. getItemViewType maps each item's class to one
 * of four view types, and onCreateViewHolder turns that type into a holder with its own inflated
 * binding. Items of any other class, and any other type, are handled by MappedItemAdapter.
 */
package app.shop;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.base.ItemList;
import app.base.ItemViewHolder;
import app.base.MappedItemAdapter;
import app.binding.IndustryItemBinding;
import app.binding.PromoBotDetailShopBinding;
import app.binding.ShopInfoBinding;
import app.binding.TopDetailShopBinding;
import app.preferential.ui.PreferentialDataItem;
import app.ui.contact.ContactFragment;
import app.ui.contact.PromoBotViewHolder;
import app.ui.contact.RatingDetailViewHolder;
import app.ui.contact.RatingItem;
import welrerix.retail.myvincom.shop.CategoryItem;
import welrerix.retail.myvincom.shop.ShopInfoViewHolder;

public final class ShopDetailAdapter extends MappedItemAdapter<ItemList> {

    /**
     * Each type is one above the one before it, starting after notSupportViewType, so the four
     * values are distinct. If that base value were 5, the types would be 6, 7, 8 and 9.
     */
    public final int topDetailType = super.notSupportViewType + 1;
    public final int shopType = topDetailType + 1;
    public final int ratingType = shopType + 1;
    public final int promoType = ratingType + 1;

    public ShopDetailAdapter(ItemList data) {
        super(data);
    }

    @Override
    public ItemViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == topDetailType) {
            TopDetailShopBinding topDetailShopBinding = TopDetailShopBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ContactFragment(topDetailShopBinding);
        } else if (viewType == shopType) {
            ShopInfoBinding shopInfoBinding = ShopInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            return new ShopInfoViewHolder(shopInfoBinding);
        } else if (viewType == ratingType) {
            IndustryItemBinding ratingBinding = IndustryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RatingDetailViewHolder(ratingBinding);
        } else if (viewType == promoType) {
            PromoBotDetailShopBinding promoBotDetailShopBinding = PromoBotDetailShopBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PromoBotViewHolder(promoBotDetailShopBinding);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * The checks run in order and the first match wins. An item that is an instance of more than
     * one of these classes therefore takes the earlier type.
     */
    @Override
    public int getItemViewType(int position) {
        // A StoreItem gets the top detail holder, which is built around TopDetailShopBinding.
        if (getItem(position) instanceof StoreItem) {
            return topDetailType;
        } else if (getItem(position) instanceof CategoryItem) {
            return shopType;
        } else if (getItem(position) instanceof RatingItem) {
            return ratingType;
        } else if (getItem(position) instanceof PreferentialDataItem) {
            return promoType;
        }
        return super.getItemViewType(position);
    }
}

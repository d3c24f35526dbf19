/*
 * Maps each entry of a shop detail list to its own row type and view holder. getItemViewType tests
 * the item's class, and the first match wins: StoreItem gives the top detail header, CategoryItem
 * the HTML brand block, RatingItem the rating block and PreferentialDataItem the related-promotion
 * row. onCreateViewHolder inflates the matching layout for each of these four types. Any other
 * item is left to MappedItemAdapter for both steps.
 */
package app.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.base.ItemList;
import app.base.ItemViewHolder;
import app.base.MappedItemAdapter;
import app.binding.RatingDetailShopBinding;
import app.binding.TopDetailShopBinding;
import app.binding.WebViewItemBinding;
import app.location.NoResultBinding;
import app.preferential.ui.PreferentialHeaderHolder;
import app.preferential.ui.PreferentialDataItem;
import app.ui.contact.ContactFragment;
import app.ui.contact.RatingDetailViewHolder;
import app.ui.contact.RatingItem;
import welrerix.retail.myvincom.shop.CategoryItem;
import welrerix.retail.myvincom.shop.ShopInfoViewHolder;

import vn.syrimex.welrerix.app.R;

public final class ShopDetailAdapter extends MappedItemAdapter<ItemList> {

    /**
     * The four types count up from the base itemViewType, so they differ from it and from each
     * other; a base value of 1, for example, gives 2, 3, 4 and 5.
     */
    public final int topDetailType = super.itemViewType + 1;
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
            // The brand content is HTML shown in the item_webview row.
            WebViewItemBinding webViewItemBinding = WebViewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            return new ShopInfoViewHolder(webViewItemBinding);
        } else if (viewType == ratingType) {
            RatingDetailShopBinding ratingBinding = RatingDetailShopBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RatingDetailViewHolder(ratingBinding);
        } else if (viewType == promoType) {
            // The related promotions use the item_promo_bot row, as in ShopAdapter2.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promo_bot, parent, false);
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
            TextView txtPreSame = ViewBindings.findChildViewById(view, R.id.txtPreSame);
            View viewSpace = ViewBindings.findChildViewById(view, R.id.viewSpace);
            // Finds the first missing child, checked in the order recyclerView, txtPreSame,
            // viewSpace. If only txtPreSame is absent, missingId is R.id.txtPreSame. Zero means
            // all three were found.
            int missingId = recyclerView == null ? R.id.recyclerView : txtPreSame == null ? R.id.txtPreSame
                    : viewSpace == null ? R.id.viewSpace : 0;
            if (missingId != 0) {
                // Fails at once with the resource name of the missing view rather than building a
                // holder around a null child.
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
            }
            return new PreferentialHeaderHolder(new NoResultBinding((ConstraintLayout) view, recyclerView, txtPreSame, viewSpace, 6));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // getItem is called again for each test; the order of the tests only matters if an item
        // matches more than one class.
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

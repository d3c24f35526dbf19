/*
 * Picks a row type from the class of each item and creates the matching holder. The voucher, terms
 * and places rows get their own holders, and any other item falls through to MappedItemAdapter.
 */
package vouchers;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.base.ItemList;
import app.base.ItemViewHolder;
import app.base.MappedItemAdapter;
import app.base.ShopItem;
import app.binding.VoucherItemBinding;
import app.binding.WebViewItemBinding;
import app.voucher.ui.VoucherEvent;
import app.voucher.ui.VoucherViewHolder;
import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.shop.CategoryItem;
import welrerix.retail.myvincom.shop.ShopInfoViewHolder;

/**
 * List of the voucher detail screen: the voucher row, its terms (HTML) and the places row.
 */
public final class VoucherListAdapter extends MappedItemAdapter<ItemList> {
    /**
     * Field initializers run after the super constructor returns, so these read itemViewType and
     * nextViewType as the base class set them.
     */
    public final int voucherType = itemViewType;
    public final int termsType = nextViewType;
    public final int locationType = nextViewType + 1;

    public VoucherListAdapter(ItemList data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position) {
        ShopItem item = getItem(position);
        // The first matching check wins, so an item is tested as voucher, then terms, then places.
        if (item instanceof VoucherEvent) return voucherType;
        if (item instanceof CategoryItem) return termsType;
        if (item instanceof VoucherLocation) return locationType;
        return super.getItemViewType(position);
    }

    @Override
    public ItemViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == voucherType) {
            return new VoucherViewHolder(VoucherItemBinding.inflate(inflater, parent));
        }
        if (viewType == termsType) {
            return new ShopInfoViewHolder(WebViewItemBinding.inflate(inflater, parent));
        }
        if (viewType == locationType) {
            // Inflated with attach false because the RecyclerView adds the view itself.
            return new VoucherLocationViewHolder(inflater.inflate(R.layout.item_voucher_location, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }
}

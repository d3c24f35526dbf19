/*
 * Chooses a row type and view holder for each item in a RefreshableItemStore. StoreItem entries
 * become product cards in a ShopViewHolder, and CountResultMessage entries become a result-count
 * row. Every other item goes to BaseSectionAdapter for both its type and its holder.
 */
package app.shop;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.base.ItemViewHolder;
import app.base.RefreshableItemStore;
import app.base.ShopItem;
import app.binding.ProductItemBinding;
import app.message.CountResultMessage;
import app.voucher.list.BaseSectionAdapter;
import ui.AppHolder;

public final class FashionItemAdapter extends BaseSectionAdapter<RefreshableItemStore> {
   /**
    * One above the base section type, so it never equals sectionViewType; the fragment's span rule
    * compares against it to give count rows the full grid width.
    */
   public final int fashionType = sectionViewType + 1;

   public FashionItemAdapter(RefreshableItemStore data) {
      super(data);
   }

   @Override
   public int getItemViewType(int position) {
      ShopItem item = this.getItem(position);
      if (item instanceof StoreItem) {
         return itemViewType;
      }

      return item instanceof CountResultMessage ? this.fashionType : super.getItemViewType(position);
   }

   @Override
   public ItemViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
      ItemViewHolder<?> holder;
      if (viewType == itemViewType) {
         holder = new ShopViewHolder(ProductItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
      } else if (viewType == this.fashionType) {
         holder = (ItemViewHolder<?>)(new StoreCountHolder(AppHolder.inflateCountResult(LayoutInflater.from(parent.getContext()), parent), 0));
      } else {
         holder = super.onCreateViewHolder(parent, viewType);
      }

      return holder;
   }
}

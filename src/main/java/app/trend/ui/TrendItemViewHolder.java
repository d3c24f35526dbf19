/*
 * Fills a trend row: bind casts the item to TrendItem, loads its image into the image view, sets
 * the title and date text, and attaches an ActionClickListener to the row's root view.
 */
package app.trend.ui;

import android.widget.TextView;

import app.account.actions.ActionClickListener;
import app.base.ItemViewHolder;
import app.base.ShopItem;
import app.binding.PreferentialItemHolder;

import app.image.ImageLoader;

public final class TrendItemViewHolder extends ItemViewHolder {
   public static final int initialFlag;
   public final PreferentialItemHolder binding;

   static {
      initialFlag = 0;
   }

   public TrendItemViewHolder(PreferentialItemHolder binding) {
      super(binding.getRoot());
      this.binding = binding;
   }

   @Override
   public final void bind(ShopItem item) {
      TrendItem trendItem = (TrendItem) item;
      ImageLoader.loadImage(this.context, trendItem.image, this.binding.imageView);
      this.binding.nameText.setText(trendItem.title);
      TextView timeText = this.binding.timeText;
      String date = trendItem.date;
      String text = date;
      // A null date is shown as an empty string.
      if (date == null) {
         text = "";
      }

      timeText.setText(text);
      // The listener is rebuilt on each bind, so a reused row acts on the item it now shows.
      this.binding.getRoot().setOnClickListener(new ActionClickListener(this, trendItem, 4));
   }
}

/*
 * Shows a result count in one text view: bind casts the item to CountResultMessage, fills its
 * count into a string resource and renders that string as HTML. The holder's root is the binding's
 * data view, cast to ConstraintLayout.
 */
package app.trend.ui;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.ItemViewHolder;
import app.base.ShopItem;
import app.message.CountResultMessage;

import ui.AppHolder;

import vn.syrimex.welrerix.app.R;

public final class CountViewHolder extends ItemViewHolder {
   public final AppHolder binding;

   public CountViewHolder(AppHolder binding) {
      super((ConstraintLayout) binding.data);
      this.binding = binding;
   }

   @Override
   public final void bind(ShopItem item) {
      CountResultMessage message = (CountResultMessage) item;
      TextView countText = (TextView) this.binding.extra;
      Context context = this.context;
      String text;
      if (context != null) {
         // The count is turned into decimal text before substitution, so a count of 12 fills the
         // placeholder with "12".
         text = context.getString(R.string.count_search_value, String.valueOf(message.count));
      } else {
         text = null;
      }

      countText.setText(Html.fromHtml(text, 63));
   }
}

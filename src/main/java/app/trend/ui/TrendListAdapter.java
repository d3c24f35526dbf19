/*
 * Maps the rows of a trend list to view holders. TrendItem rows get a trend card,
 * CountResultMessage rows a count line and PageRequest rows a loading row, and any other row falls
 * back to MappedItemAdapter. getItemViewType picks a type number for each row and
 * onCreateViewHolder builds the holder for that number, so the two methods must test the same
 * fields.
 */
package app.trend.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.base.ItemViewHolder;
import app.base.MappedItemAdapter;
import app.base.RefreshableItemStore;
import app.base.ShopItem;
import app.binding.PreferentialItemHolder;
import app.message.CountResultMessage;

import app.util.LayoutInflaterHelper;

import androidx.viewbinding.ViewBindings;

import paging.PageViewHolder;
import paging.PageRequest;

import ui.AppHolder;
import ui.PageBinding;

import vn.syrimex.welrerix.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class TrendListAdapter extends MappedItemAdapter<RefreshableItemStore> {
   public final int countViewType;
   public final int loadingViewType;

   public TrendListAdapter(RefreshableItemStore store) {
      super(store);
      // The two extra types are derived from notSupportViewType so that all three differ: if it
      // were 5, loading would be 6 and count 7.
      this.loadingViewType = this.notSupportViewType + 1;
      this.countViewType = this.loadingViewType + 1;
   }

   @Override
   public final int getItemViewType(int position) {
      ShopItem item = this.getItem(position);
      int viewType;
      if (item instanceof TrendItem) {
         // Trend cards use notSupportViewType as their own type number.
         viewType = this.notSupportViewType;
      } else if (item instanceof CountResultMessage) {
         viewType = this.countViewType;
      } else if (item instanceof PageRequest) {
         viewType = this.loadingViewType;
      } else {
         viewType = super.getItemViewType(position);
      }

      return viewType;
   }

   @Override
   public final ItemViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // Binds the trend card by hand: each required child is looked up by id, and the holder is
      // built only when all four are present.
      if (viewType == this.notSupportViewType) {
         View view = LayoutInflaterHelper.inflate(parent, R.layout.item_trend, parent, false);
         // missingId always holds the id being searched for, so the exception below names the
         // first child that was not found; if the name text is absent, it names
         // txtNamePreferential.
         int missingId = R.id.imgPreferential;
         ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.imgPreferential);
         if (image != null) {
            missingId = R.id.layoutContent;
            ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layoutContent);
            if (content != null) {
               missingId = R.id.txtNamePreferential;
               TextView nameText = (TextView) ViewBindings.findChildViewById(view, R.id.txtNamePreferential);
               if (nameText != null) {
                  missingId = R.id.txtTime;
                  TextView timeText = (TextView) ViewBindings.findChildViewById(view, R.id.txtTime);
                  if (timeText != null) {
                     ConstraintLayout root = (ConstraintLayout) view;
                     PreferentialItemHolder binding = new PreferentialItemHolder(root, image, nameText, timeText, 1);
                     return new TrendItemViewHolder(binding);
                  }
               }
            }
         }

         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      } else {
         ItemViewHolder holder;
         if (viewType == this.countViewType) {
            AppHolder countBinding = AppHolder.inflateCountResult(LayoutInflater.from(parent.getContext()), parent);
            holder = new CountViewHolder(countBinding);
         } else if (viewType == this.loadingViewType) {
            PageBinding loadingBinding = PageBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            holder = new PageViewHolder(loadingBinding);
         } else {
            // Types this adapter does not define are built by the parent class.
            holder = super.onCreateViewHolder(parent, viewType);
         }

         return holder;
      }
   }
}

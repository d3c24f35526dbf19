/*
 * Shows column search results in a RecyclerView. An AsyncListDiffer holds the current list,
 * onCreateViewHolder inflates a card layout and collects its child views, and onBindViewHolder
 * fills the title, floor label and a placeholder image for one item. Taps on the navigation area
 * go through a ColumnClickListener to the callback that each holder copied when it was created, so
 * onNavigationClick should be set before rows first appear.
 */
package ui.search;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;


import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zalsarex.vhmnavigationsdk.data.entity.column.ColumnInfo;


import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.LazyKt;

import vn.syrimex.welrerix.app.R;

public final class ColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * The default handler does nothing. Any value assigned here must also implement Function1,
   * because onCreateViewHolder casts it. Reassigning it later only reaches holders created
   * afterwards.
   */
  public Lambda onNavigationClick = NoOpColumnClickHandler.INSTANCE;

  /**
   * This field must stay declared before differ. Field initializers run in order, and differ reads
   * this value during construction, so the lazy value is built at once.
   */
  public final Lazy diffCallbackLazy =
      LazyKt.lazy((Function0)ColumnDiffCallbackFactory.INSTANCE);

  /**
   * Diffs old and new lists with ColumnDiffCallback off the main thread and reports the changes to
   * this adapter. The item count and binding both read its current list.
   */
  public final AsyncListDiffer<ColumnInfo> differ =
      new AsyncListDiffer<ColumnInfo>(
          this,
          (ColumnDiffCallback)diffCallbackLazy.getValue()
      );

  /**
   * Overwritten by every onCreateViewHolder call, so it holds only the most recent holder's views.
   * Binding uses each holder's own copy instead.
   */
  public ColumnItemBinding binding;

  @Override public final int getItemCount() {
    return differ.getCurrentList().size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final ColumnInfo item = differ.getCurrentList().get(position);
    // A holder of another type or a null item returns early, and the row keeps whatever it last
    // showed.
    if (!(holder instanceof ColumnViewHolder) || item == null) return;

    final ColumnViewHolder vHolder = (ColumnViewHolder)holder;
    // Floors are one-based above ground and prefixed with B below it: level 0 shows 1, level 2
    // shows 3, and level -2 shows B2. The image is always the placeholder drawable.
    final Resources res = ((MaterialCardView) vHolder.binding.root).getContext().getResources();

    ((TextView) vHolder.binding.txtTitle).setText(
        ((MaterialCardView) vHolder.binding.root).getContext().getString(
            R.string.sdk_column_name,
            item.getName()
        )
    );

    ((TextView) vHolder.binding.txtLocation).setText(
        ((MaterialCardView) vHolder.binding.root).getContext().getString(
            R.string.sdk_floor_name,
            (item.getFloorLevel() >= 0)
                ? String.valueOf(item.getFloorLevel() + 1)
                : 'B' + String.valueOf(item.getFloorLevel() * -1)
        )
    );

    ((ImageView) vHolder.binding.imgItem).setImageDrawable(res.getDrawable(R.drawable.ic_store_place_holder, null));
    // A new listener is made on every bind and replaces the old one, so a recycled row reports the
    // item it was bound to last.
    final ColumnClickListener clickListener = new ColumnClickListener(vHolder, item);
    vHolder.binding.linearNavigation.setOnClickListener(v -> clickListener.invoke(v));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_column_result, parent, false);

    // id of the first child view that could not be found
    int missingId = R.id.img_item;
    // Child views are looked up in a fixed order, and missingId moves forward after each hit, so
    // the exception below names the first view the layout lacks. linear_location is checked but
    // not kept. The root must be a MaterialCardView for the cast.
    ImageView imgItem = (ImageView) ViewBindings.findChildViewById(root, R.id.img_item);
    if (imgItem != null) {
      missingId = R.id.linear_location;
      if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.linear_location) != null) {
        missingId = R.id.linear_navigation;
        LinearLayout linearNavigation = (LinearLayout) ViewBindings.findChildViewById(root, R.id.linear_navigation);
        if (linearNavigation != null) {
          missingId = R.id.txt_location;
          TextView txtLocation = (TextView) ViewBindings.findChildViewById(root, R.id.txt_location);
          if (txtLocation != null) {
            missingId = R.id.txt_title;
            TextView txtTitle = (TextView) ViewBindings.findChildViewById(root, R.id.txt_title);
            if (txtTitle != null) {
              MaterialCardView card = (MaterialCardView) root;
              this.binding = new ColumnItemBinding(card, imgItem, linearNavigation, txtLocation, txtTitle);

              return new ColumnViewHolder(binding, (Function1<? super ColumnInfo, Unit>) onNavigationClick);
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missingId));
  }

  public static final class ColumnViewHolder extends RecyclerView.ViewHolder {
    public final ColumnItemBinding binding;
    public final Function1<ColumnInfo, Unit> onNavigationClick;

    public ColumnViewHolder (ColumnItemBinding binding, Function1<? super ColumnInfo, Unit> onNavigationClick) {
      super((MaterialCardView) binding.root);

      Intrinsics.checkNotNullParameter(onNavigationClick, "onNavigationClick");

      this.binding = binding;
      this.onNavigationClick = (Function1<ColumnInfo, Unit>) onNavigationClick;
    }
  }
}

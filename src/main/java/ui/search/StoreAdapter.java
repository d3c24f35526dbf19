/*
 * Shows store search results in a RecyclerView. Each row has a logo, a visitor count in brackets,
 * a floor label and a five-star rating. An AsyncListDiffer keeps the current list,
 * onCreateViewHolder inflates a card and gathers its child views into a binding, and
 * onBindViewHolder fills them from one StoreInfo. Both onNavigationClick and voteVisible are
 * copied into each holder when it is created, so later changes reach only holders made afterwards.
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

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.zalsarex.vhmnavigationsdk.data.entity.store.StoreInfo;


import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.ItemSearchStoreResultBinding;

import kotlin.LazyKt;

import vn.syrimex.welrerix.app.R;

public final class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * The default handler does nothing. Whatever is assigned must also implement Function1 taking a
   * StoreInfo, since onCreateViewHolder casts it.
   */
  public Lambda onNavigationClick = NoOpStoreClickHandler.INSTANCE;
  /**
   * Read only in onCreateViewHolder. Binding uses the holder's copy to show or hide the rating
   * row.
   */
  public boolean voteVisible = true;

  /**
   * This field must be declared ahead of differ, because differ's initializer reads this value
   * while the adapter is being constructed.
   */
  public final Lazy diffCallbackLazy =
      LazyKt.lazy((Function0)StoreDiffCallbackFactory.INSTANCE);

  /**
   * Diffs old and new lists with StoreDiffCallback off the main thread and reports changes to this
   * adapter. The item count and binding read its current list.
   */
  public final AsyncListDiffer<StoreInfo> differ =
      new AsyncListDiffer<StoreInfo>(
          this,
          (StoreDiffCallback)diffCallbackLazy.getValue()
      );

  /**
   * Replaced on each onCreateViewHolder call, so it points at the latest holder's views only.
   */
  public ItemSearchStoreResultBinding binding;

  @Override public final int getItemCount() {
    return differ.getCurrentList().size();
  }

  @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final StoreInfo item = differ.getCurrentList().get(position);
    // Another holder type or a null entry returns early. The row then keeps what it last showed,
    // including its old click listener.
    if (!(holder instanceof StoreViewHolder) || item == null) return;
    final StoreViewHolder vHolder = (StoreViewHolder)holder;
    // Floors are one-based above ground and prefixed with B below it: level 0 shows 1, level 4
    // shows 5, and level -1 shows B1.
    final Resources res = vHolder.binding.root.getContext().getResources();

    vHolder.binding.txtTitle.setText(item.getName());
    vHolder.binding.txtLocation.setText(
        vHolder.binding.root.getContext().getString(
            R.string.sdk_floor_name,
            (item.getFloorLevel() >= 0)
                ? String.valueOf(item.getFloorLevel() + 1)
                : 'B' + String.valueOf(item.getFloorLevel() * -1)
        )
    );
    // A count of 12 shows as (12).
    vHolder.binding.txtPeople.setText("(" + item.getPeople() + ')');

    // A non-empty logo is loaded by Glide, which shows the placeholder until the image arrives. An
    // empty logo sets the placeholder directly, replacing any image the recycled row held.
    if (!item.getLogo().isEmpty()) {
      Glide.with(vHolder.binding.root.getContext())
          .load(item.getLogo())
          .placeholder(R.drawable.ic_store_place_holder)
          .into(vHolder.binding.imgItem);
    } else {
      vHolder.binding.imgItem.setImageDrawable(res.getDrawable(R.drawable.ic_store_place_holder, null));
    }
    // Replaces any earlier listener on this row. The store is captured now, so a tap reports the
    // item from the most recent bind.
    final StoreClickListener clickListener = new StoreClickListener(vHolder, item);
    vHolder.binding.linearNavigation.setOnClickListener(v -> clickListener.invoke(v));

    //set vote item
    double averageVote = item.getVote() * 10;

    // The rating is scaled by ten and then split into whole stars and the first decimal digit.
    // Vote 3.5 gives 35, which means three full stars and a remainder of 5. Vote 3.0 gives 30,
    // which means three full stars and a remainder of 0. The int casts drop any digits beyond the
    // first decimal.
    int fillStar = (int) (averageVote / 10);
    int halfStar = (int) (averageVote % 10);

    // Uses the value copied into the holder at creation, not the adapter's current field.
    vHolder.binding.linearVote.setVisibility(vHolder.voteVisible ? View.VISIBLE : View.GONE);

    // fillStar sets how many leading stars are full. The next star is half when the remainder is
    // above zero, and the rest show only a border. For example, 3.5 gives stars one to three full,
    // star four half and star five as a border.
    switch (fillStar) {
      case 0:
        vHolder.binding.imgStar1.setImageDrawable(res.getDrawable(halfStar <= 0 ? R.drawable.ic_star_border_only : R.drawable.ic_star_half, null));
        vHolder.binding.imgStar2.setImageDrawable(res.getDrawable(R.drawable.ic_star_border_only, null));
        vHolder.binding.imgStar3.setImageDrawable(res.getDrawable(R.drawable.ic_star_border_only, null));
        vHolder.binding.imgStar4.setImageDrawable(res.getDrawable(R.drawable.ic_star_border_only, null));
        vHolder.binding.imgStar5.setImageDrawable(res.getDrawable(R.drawable.ic_star_border_only, null));
        break;
      case 1:
        vHolder.binding.imgStar1.setImageDrawable(res.getDrawable(R.drawable.ic_star_full, null));
        vHolder.binding.imgStar2.setImageDrawable(res.getDrawable(halfStar <= 0 ? R.drawable.ic_star_border_only : R.drawable.ic_star_half, null));
        vHolder.binding.imgStar3.setImageDrawable(res.getDrawable(R.drawable.ic_star_border_only, null));
        vHolder.binding.imgStar4.setImageDrawable(res.getDrawable(R.drawable.ic_star_border_only, null));
        vHolder.binding.imgStar5.setImageDrawable(res.getDrawable(R.drawable.ic_star_border_only, null));
        break;
      case 2:
        vHolder.binding.imgStar1.setImageDrawable(res.getDrawable(R.drawable.ic_star_full, null));
        vHolder.binding.imgStar2.setImageDrawable(res.getDrawable(R.drawable.ic_star_full, null));
        vHolder.binding.imgStar3.setImageDrawable(res.getDrawable(halfStar <= 0 ? R.drawable.ic_star_border_only : R.drawable.ic_star_half, null));
        vHolder.binding.imgStar4.setImageDrawable(res.getDrawable(R.drawable.ic_star_border_only, null));
        vHolder.binding.imgStar5.setImageDrawable(res.getDrawable(R.drawable.ic_star_border_only, null));
        break;
      case 3:
        vHolder.binding.imgStar1.setImageDrawable(res.getDrawable(R.drawable.ic_star_full, null));
        vHolder.binding.imgStar2.setImageDrawable(res.getDrawable(R.drawable.ic_star_full, null));
        vHolder.binding.imgStar3.setImageDrawable(res.getDrawable(R.drawable.ic_star_full, null));
        vHolder.binding.imgStar4.setImageDrawable(res.getDrawable(halfStar <= 0 ? R.drawable.ic_star_border_only : R.drawable.ic_star_half, null));
        vHolder.binding.imgStar5.setImageDrawable(res.getDrawable(R.drawable.ic_star_border_only, null));
        break;
      case 4:
        vHolder.binding.imgStar1.setImageDrawable(res.getDrawable(R.drawable.ic_star_full, null));
        vHolder.binding.imgStar2.setImageDrawable(res.getDrawable(R.drawable.ic_star_full, null));
        vHolder.binding.imgStar3.setImageDrawable(res.getDrawable(R.drawable.ic_star_full, null));
        vHolder.binding.imgStar4.setImageDrawable(res.getDrawable(R.drawable.ic_star_full, null));
        vHolder.binding.imgStar5.setImageDrawable(res.getDrawable(halfStar <= 0 ? R.drawable.ic_star_border_only : R.drawable.ic_star_half, null));
        break;
      // Any fillStar outside 0 to 4 lands here and draws every star full. That covers ratings of 5
      // or more and ratings of -1 or less.
      default:
        vHolder.binding.imgStar1.setImageDrawable(res.getDrawable(R.drawable.ic_star_full, null));
        vHolder.binding.imgStar2.setImageDrawable(res.getDrawable(R.drawable.ic_star_full, null));
        vHolder.binding.imgStar3.setImageDrawable(res.getDrawable(R.drawable.ic_star_full, null));
        vHolder.binding.imgStar4.setImageDrawable(res.getDrawable(R.drawable.ic_star_full, null));
        vHolder.binding.imgStar5.setImageDrawable(res.getDrawable(R.drawable.ic_star_full, null));
        break;
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_store_result, parent, false);

    // id of the first child view that could not be found
    int missingId = R.id.img_item;
    // Each child is looked up in turn, and missingId advances after every hit, so the exception
    // names the first view the layout lacks. linear_location is checked but not stored. The root
    // must be a MaterialCardView for the cast below.
    ImageView imgItem = (ImageView) ViewBindings.findChildViewById(root, R.id.img_item);
    if (imgItem != null) {
      missingId = R.id.img_star_1;
      ImageView imgStar1 = (ImageView) ViewBindings.findChildViewById(root, R.id.img_star_1);
      if (imgStar1 != null) {
        missingId = R.id.img_star_2;
        ImageView imgStar2 = (ImageView) ViewBindings.findChildViewById(root, R.id.img_star_2);
        if (imgStar2 != null) {
          missingId = R.id.img_star_3;
          ImageView imgStar3 = (ImageView) ViewBindings.findChildViewById(root, R.id.img_star_3);
          if (imgStar3 != null) {
            missingId = R.id.img_star_4;
            ImageView imgStar4 = (ImageView) ViewBindings.findChildViewById(root, R.id.img_star_4);
            if (imgStar4 != null) {
              missingId = R.id.img_star_5;
              ImageView imgStar5 = (ImageView) ViewBindings.findChildViewById(root, R.id.img_star_5);
              if (imgStar5 != null) {
                missingId = R.id.linear_location;
                if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.linear_location) != null) {
                  missingId = R.id.linear_navigation;
                  LinearLayout linearNavigation = (LinearLayout) ViewBindings.findChildViewById(root, R.id.linear_navigation);
                  if (linearNavigation != null) {
                    missingId = R.id.linear_vote;
                    LinearLayout linearVote = (LinearLayout) ViewBindings.findChildViewById(root, R.id.linear_vote);
                    if (linearVote != null) {
                      missingId = R.id.txt_location;
                      TextView txtLocation = (TextView) ViewBindings.findChildViewById(root, R.id.txt_location);
                      if (txtLocation != null) {
                        missingId = R.id.txt_people;
                        TextView txtPeople = (TextView) ViewBindings.findChildViewById(root, R.id.txt_people);
                        if (txtPeople != null) {
                          missingId = R.id.txt_title;
                          TextView txtTitle = (TextView) ViewBindings.findChildViewById(root, R.id.txt_title);
                          if (txtTitle != null) {
                            MaterialCardView card = (MaterialCardView) root;
                            this.binding = new ItemSearchStoreResultBinding(card, imgItem, imgStar1, imgStar2,
                                imgStar3, imgStar4, imgStar5, linearNavigation, linearVote, txtLocation,
                                txtPeople, txtTitle);

                            // The holder takes voteVisible and onNavigationClick as they are now.
                            // The cast fails if the field holds a lambda that is not a Function1.
                            return new StoreViewHolder(
                                voteVisible,
                                binding,  (Function1<? super StoreInfo, Unit>) onNavigationClick
                            );
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup above fails. getResourceName turns the id into its resource name
    // for the message.
    throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missingId));
  }

  /**
   * Carries the row's views plus this holder's own copies of the rating visibility and the click
   * callback.
   */
  public static final class StoreViewHolder extends RecyclerView.ViewHolder {
    public final boolean voteVisible;
    public final ItemSearchStoreResultBinding binding;
    public final Function1<StoreInfo, Unit> onNavigationClick;

    public StoreViewHolder (boolean voteVisible, ItemSearchStoreResultBinding binding, Function1<? super StoreInfo, Unit> onNavigationClick) {
      super(binding.root);

      Intrinsics.checkNotNullParameter(onNavigationClick, "onNavigationClick");

      this.voteVisible = voteVisible;
      this.binding = binding;
      this.onNavigationClick = (Function1<StoreInfo, Unit>) onNavigationClick;
    }
  }
}

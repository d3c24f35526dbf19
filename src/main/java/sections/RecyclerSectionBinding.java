/*
 * Holds the root, the nested RecyclerView and the heading TextView of a titled list row.
 * DetailAdapter builds it from the inflated item_news_bot_detail_shop, and its RelatedHolder sets
 * the heading text and the list's adapter.
 */
package sections;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding for item_news_bot_detail_shop: a titled nested list (related news).
 */
public final class RecyclerSectionBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final TextView txtPreSame;

  public RecyclerSectionBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtPreSame) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.txtPreSame = txtPreSame;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}

/*
 * Holds a related-news card's image, title and date views along with its root and container
 * layouts. The constructor sets all of them once, with no lookups or null checks.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding for item_news_relative (a related-news card): image, title and date; container is
 * the clickable card (the root).
 */
public final class ScreenBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final ShapeableImageView image;
  @NonNull public final ConstraintLayout container;
  @NonNull public final TextView name;
  @NonNull public final TextView openTime;

  /**
   * Arguments are stored as given. root and container are separate parameters of the same type, as
   * are name and openTime, so swapping either pair still compiles.
   */
  public ScreenBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView image,
      @NonNull ConstraintLayout container, @NonNull TextView name, @NonNull TextView openTime) {
    this.root = root;
    this.image = image;
    this.container = container;
    this.name = name;
    this.openTime = openTime;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}

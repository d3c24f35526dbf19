/*
 * Keeps the views of a news detail header in final fields. The constructor assigns them without
 * inflation or lookups, and getRoot returns the ConstraintLayout passed as root.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding for item_news_top (the head of a news detail): back icon, picture, title, date
 * range and the centers that show the news.
 */
public final class NewsTopBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final ImageView actionButton;
  @NonNull public final ImageView imageView;
  @NonNull public final LinearLayout contentLayout;
  @NonNull public final TextView centersText;
  @NonNull public final TextView nameText;
  @NonNull public final TextView timeText;

  /**
   * Parameters map to fields in the same order: actionButton, imageView, contentLayout, then
   * centersText, nameText and timeText. Swapping two of the three TextView arguments still
   * compiles but shows each text in the wrong view.
   */
  public NewsTopBinding(@NonNull ConstraintLayout root, @NonNull ImageView actionButton,
      @NonNull ImageView imageView, @NonNull LinearLayout contentLayout,
      @NonNull TextView centersText, @NonNull TextView nameText, @NonNull TextView timeText) {
    this.root = root;
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.centersText = centersText;
    this.nameText = nameText;
    this.timeText = timeText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}

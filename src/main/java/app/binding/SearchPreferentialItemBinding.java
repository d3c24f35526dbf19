/*
 * View-binding holder for a search result row. inflate loads item_search_preferential without
 * attaching it, looks up four required child views by id, and then builds the holder or throws if
 * any of them is missing. variant records how the holder was created, and getRoot returns the same
 * root layout whatever its value.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;
import vn.syrimex.welrerix.app.R;

public final class SearchPreferentialItemBinding {
  // Tells which way the binding was created; both ways share the same root.
  public final int variant;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView timeText;

  /**
   * The last argument is stored as variant; inflate passes 1.
   */
  public SearchPreferentialItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ShapeableImageView image, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView nameText, @NonNull TextView timeText, int i) {
    this.variant = i;
    this.rootLayout = rootLayout;
    this.image = image;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.timeText = timeText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Both branches return rootLayout, so variant does not change the result.
    switch (this.variant) {
      case 0:
        return this.rootLayout;
      default:
        return this.rootLayout;
    }
  }

  @NonNull
  public static SearchPreferentialItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // attachToRoot is false: the parent only supplies layout params, and the caller adds the view
    // itself.
    View root = inflater.inflate(R.layout.item_search_preferential, parent, false);

    // id is updated before each lookup so that, when a view is missing, it still names that view
    // for the exception message.
    int id;
    // Any break out of this labeled block skips the return and reaches the throw; finishing all
    // four lookups returns instead. For example, if txtNamePreferential is absent, id equals
    // R.id.txtNamePreferential at the break and the message names that resource.
    missingId: {
      id = R.id.imgPreferential;
      ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.txtNamePreferential;
      TextView nameText = (TextView) ViewBindings.findChildViewById(root, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView timeText = (TextView) ViewBindings.findChildViewById(root, id);
      if (timeText == null) {
        break missingId;
      }

      // Casting root assumes the layout's top element is a ConstraintLayout.
      return new SearchPreferentialItemBinding((ConstraintLayout) root, image, contentLayout, nameText, timeText, 1);
    }

    // getResourceName turns the integer id into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}

/*
 * Abstract data-binding base exposing a root ConstraintLayout, an icon ImageView and a label
 * TextView, which a concrete binding passes in after locating them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding extends ViewDataBinding {
  public static final int defaultId = 0;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ConstraintLayout root;

  public ImageTextBaseBinding(@NonNull Object bindingComponent, @NonNull View rootView,
      @NonNull ConstraintLayout root, @NonNull ImageView icon, @NonNull TextView label) {
    // Zero local fields means no observable object is watched, so only an explicit invalidation
    // can mark this binding dirty.
    super(bindingComponent, rootView, 0);
    this.root = root;
    this.icon = icon;
    this.label = label;
  }
}

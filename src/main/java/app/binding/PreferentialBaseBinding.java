/*
 * Abstract data-binding base exposing a ShapeableImageView, a title, a subtitle and their root
 * ConstraintLayout, all supplied by a concrete binding after it locates them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class PreferentialBaseBinding extends ViewDataBinding {
  public static final int nullId = 0;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public PreferentialBaseBinding(@NonNull Object bindingComponent, @NonNull View rootView,
      @NonNull ConstraintLayout root, @NonNull ShapeableImageView image, @NonNull TextView title,
      @NonNull TextView subtitle) {
    // Zero local fields: no observable object is watched, so only an explicit invalidation marks
    // this binding dirty.
    super(bindingComponent, rootView, 0);
    this.root = root;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
  }
}

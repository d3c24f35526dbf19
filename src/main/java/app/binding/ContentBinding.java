/*
 * Abstract data-binding base that keeps two views from its layout, a container view and a data
 * object, which subclasses hand up after finding them. Its two constructors take these arguments
 * in different orders.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {
  @NonNull
  public final View container;

  @NonNull
  public final Object data;

  public ContentBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
      @NonNull Object data, @NonNull ViewGroup container) {
    super(bindingComponent, root, localFieldCount);
    this.data = data;
    this.container = container;
  }

  /**
   * Takes the container before the data and fixes the observed local-field count at zero. The
   * first constructor instead forwards whatever count the caller gives.
   */
  public ContentBinding(@NonNull Object bindingComponent, @NonNull View root,
      @NonNull Button container, @NonNull LinearLayout data) {
    super(bindingComponent, root, 0);
    this.container = container;
    this.data = data;
  }
}

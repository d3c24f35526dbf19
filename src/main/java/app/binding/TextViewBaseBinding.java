/*
 * Abstract data-binding base holding one title TextView; the static bind attaches to an existing
 * root of the layout_toolbar_onboard layout through the default component.
 */
package app.binding;

import vn.syrimex.welrerix.app.R;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextViewBaseBinding extends ViewDataBinding {
  public static final int defaultId = 0;

  @NonNull
  public final TextView titleText;

  public TextViewBaseBinding(@NonNull Object bindingComponent, @NonNull View root,
      @NonNull TextView titleText) {
    super(bindingComponent, root, 0);
    this.titleText = titleText;
  }

  /**
   * Casts to this base type; which concrete class comes back depends on the binding registered for
   * that layout id.
   */
  public static TextViewBaseBinding bind(View root) {
    return (TextViewBaseBinding) bind(DataBindingUtil.getDefaultComponent(), root, R.layout.layout_toolbar_onboard);
  }
}

/*
 * Abstract data-binding base for a search header with a cancel text, a close icon and a query
 * EditText; the static bind attaches to an existing root of the search_header_design layout.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.syrimex.welrerix.app.R;

public abstract class SearchHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final EditText queryInput;

  public SearchHeaderBinding(@NonNull Object bindingComponent, @NonNull View root, @NonNull TextView cancelText,
      @NonNull ImageView closeIcon, @NonNull EditText queryInput) {
    // Zero local fields, so no observable object drives a rebind of these views.
    super(bindingComponent, root, 0);
    this.cancelText = cancelText;
    this.closeIcon = closeIcon;
    this.queryInput = queryInput;
  }

  /**
   * Uses DataBindingUtil's default component rather than a caller-supplied one, and casts the
   * result to this base type.
   */
  @NonNull
  public static SearchHeaderBinding bind(@NonNull View root) {
    return (SearchHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), root, R.layout.search_header_design);
  }
}

/*
 * Abstract data-binding base for the activity_first_time layout with no view fields; its static
 * inflate builds the binding through DataBindingUtil.
 */
package app.binding;

import vn.syrimex.welrerix.app.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class NavHostBaseBinding extends ViewDataBinding {
  public static final int indexByViewIdDefault = 0;

  public NavHostBaseBinding(@NonNull Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }

  public static NavHostBaseBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the caller must add the returned root
    // view to a hierarchy itself.
    return DataBindingUtil.inflate(inflater, R.layout.activity_first_time, null, false);
  }
}

/*
 * Declares the data-binding base for a province list row: a constraint-layout root, a check image
 * and the province name text, each set once in the constructor. Passing 0 to the superclass means
 * no fields are observed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemProvinceBinding extends ViewDataBinding {
  public static final int NONE;

  public final ConstraintLayout layoutRoot;

  public final ImageView imgCheck;

  public final TextView txtNameProvince;

  static {
    NONE = 0;
  }

  public ItemProvinceBinding(Object _bindingComponent, View _root,
      ConstraintLayout layoutRoot, ImageView imgCheck, TextView txtNameProvince) {
    super(_bindingComponent, _root, 0);
    this.layoutRoot = layoutRoot;
    this.imgCheck = imgCheck;
    this.txtNameProvince = txtNameProvince;
  }
}

/*
 * Concrete binding for a shop list row. It maps nine tagged views into a ten-slot array and hands
 * eight of them, plus the root, to ProductItemBinding. One dirty flag is then raised by
 * invalidateAll and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import vn.syrimex.welrerix.app.R;

public final class ShopItemBinding extends ProductItemBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1;

  static {
    sViewsWithIds.put(R.id.layoutImage, 1);
    sViewsWithIds.put(R.id.imgShop, 2);
    sViewsWithIds.put(R.id.imgBadge, 3);
    sViewsWithIds.put(R.id.txtShopName, 4);
    sViewsWithIds.put(R.id.ratingBar, 5);
    sViewsWithIds.put(R.id.txtCount, 6);
    sViewsWithIds.put(R.id.txtLocation, 7);
    sViewsWithIds.put(R.id.txtDirect, 8);
    sViewsWithIds.put(R.id.btnContact, 9);
  }

  public ShopItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root at index 0 and the nine ids above at 1 to 9.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private ShopItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Arguments follow ProductItemBinding's parameter order, not slot order: btnContact (9) as an
    // ImageView, the root (0), imgBadge (3), imgShop (2), the rating bar (5), txtCount (6),
    // txtDirect (8) as a FrameLayout, txtLocation (7) and txtShopName (4).
    super(bindingComponent, root, ((android.widget.ImageView) bindings[9]), ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]), ((android.widget.ImageView) bindings[3]), ((com.google.android.material.imageview.ShapeableImageView) bindings[2]), ((com.willy.ratingbar.ScaleRatingBar) bindings[5]), ((android.widget.TextView) bindings[6]), ((android.widget.FrameLayout) bindings[8]), ((android.widget.TextView) bindings[7]), ((android.widget.TextView) bindings[4]));
    // Clears the tag on the superclass's layoutRoot view before setRootTag tags the root with this
    // binding.
    this.layoutRoot.setTag(null); 
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any variable id is accepted and nothing is kept.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Only resets the flag; no view is updated.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}

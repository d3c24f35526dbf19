/*
 * Concrete binding for an onboarding layout with five tagged views. It maps them into a six-slot
 * array and hands the finish Button and the industry LinearLayout to ContentBinding as container
 * and data. It then tracks one dirty flag: invalidateAll raises it and schedules a rebind, and
 * executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import vn.syrimex.welrerix.app.R;

public final class OnboardingBinding extends ContentBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1;

  static {
    // Slot numbers are indexes into the array mapBindings returns; slot 0 is the root, so these
    // ids run from 1 to 5.
    sViewsWithIds.put(R.id.txtTitle, 1);
    sViewsWithIds.put(R.id.txtSkip, 2);
    sViewsWithIds.put(R.id.txtContent, 3);
    sViewsWithIds.put(R.id.layoutListIndustry, 4);
    sViewsWithIds.put(R.id.btnFinish, 5);
  }

  public OnboardingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five ids registered above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private OnboardingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Uses ContentBinding's container-first constructor with its fixed zero field count. Slot 5
    // (btnFinish) becomes container and slot 4 (layoutListIndustry) becomes data; if the layout
    // changes either widget type, these casts throw ClassCastException.
    super(bindingComponent, root, ((android.widget.Button) bindings[5]), ((android.widget.LinearLayout) bindings[4]));
    ((ConstraintLayout) bindings[0]).setTag(null);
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
    // True from construction until executeBindings runs, because invalidateAll in the constructor
    // leaves the flag at 1.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}

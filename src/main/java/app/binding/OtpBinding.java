/*
 * Binds the OTP entry layout through the data binding library. The public constructor maps the
 * root's child views into a ten-slot array using the static ID table, and the private constructor
 * hands the typed views to the inherited base constructor. No variables or observable fields are
 * bound, so the dirty flag is the only state. invalidateAll sets the flag and requests a rebind,
 * and executeBindings only clears it.
 */
package app.binding;

import android.view.View;

import vn.syrimex.welrerix.app.R;

public final class OtpBinding extends ForgotPasswordBindingBase  {
  /**
   * Maps each child view ID to its slot in the bindings array. Slot 0 holds the root, so these IDs
   * fill slots 1 to 9.
   */
  public static final android.util.SparseIntArray sViewsWithIds;

  /**
   * A nonzero value means bindings are pending. Starting at -1 makes a new instance report pending
   * work even before invalidateAll sets the flag to 1.
   */
  public long mDirtyFlags = -1;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.includeToolbar, 1);
    sViewsWithIds.put(R.id.textView, 2);
    sViewsWithIds.put(R.id.txtContent, 3);
    sViewsWithIds.put(R.id.edtOTP, 4);
    sViewsWithIds.put(R.id.txtError, 5);
    sViewsWithIds.put(R.id.txtNotReceiver, 6);
    sViewsWithIds.put(R.id.txtReSent, 7);
    sViewsWithIds.put(R.id.layoutBot, 8);
    sViewsWithIds.put(R.id.btnNext, 9);
  }

  public OtpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The count 10 covers slot 0 for the root plus the nine IDs in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private OtpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The toolbar slot holds an included layout, so it is wrapped in its own binding only when it
    // was mapped. An empty slot passes null to the base class.
    super(bindingComponent, root,
            ((android.widget.Button) bindings[9]),
            ((android.widget.EditText) bindings[4]),
            (bindings[1] != null)
                    ? LayoutToolbarBinding.bind((View) bindings[1])
                    : null,
            ((android.widget.TextView) bindings[3]),
            ((android.widget.TextView) bindings[6]),
            ((android.widget.TextView) bindings[5]),
            ((android.widget.TextView) bindings[7])
    );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    this.setRootTag(root);
    // Marks all bindings dirty and schedules a rebind, so executeBindings runs once before the
    // first frame.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
     return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

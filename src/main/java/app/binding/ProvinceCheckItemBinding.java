/*
 * Binds a province row with a checkbox: a ConstraintLayout root, a name text and a check view.
 * mapBindings fills three slots, with the root at 0, txtNameProvince at 1 and imgCheck at 2, and
 * the constructor passes them to the base class in root, checkbox, text order. No variables or
 * fields are observed; the dirty flag is set on construction and by invalidateAll, and
 * executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import vn.syrimex.welrerix.app.R;

public final class ProvinceCheckItemBinding extends ProvinceCheckItemBindingBase {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtNameProvince, 1);
        sViewsWithIds.put(R.id.imgCheck, 2);
    }

    public long mDirtyFlags = -1L;

    public ProvinceCheckItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null,
                sViewsWithIds));
    }

    private ProvinceCheckItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 2, the imgCheck view, is cast to CheckBox and slot 1, txtNameProvince, to TextView;
        // the base takes them as checkBox and then nameText.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (CheckBox) bindings[2],
                (TextView) bindings[1]);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import vn.syrimex.welrerix.app.R;

/**
 * Binds a province row through ImageTextBaseBinding using the same ids as the other province rows:
 * root in slot 0, txtNameProvince in slot 1 and imgCheck in slot 2. The constructor passes them to
 * the base in root, image, text order, clears the root's binding tag, registers itself on the root
 * and marks itself dirty. The dirty flag is the only state, and executeBindings only clears it.
 */
public final class ProvinceItemBinding extends ImageTextBaseBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtNameProvince, 1);
        sViewsWithIds.put(R.id.imgCheck, 2);
    }

    public long mDirtyFlags = -1L;

    public ProvinceItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null,
                sViewsWithIds));
    }

    private ProvinceItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 2 is cast to ImageView and slot 1 to TextView, matching the base's image-then-text
        // parameters.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageView) bindings[2],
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

/*
 * Binds a list item layout made of a ConstraintLayout root, a shaped image and two text views.
 * mapBindings fills four slots, with the root at 0 and the three id-listed views at 1 to 3, and
 * the constructor passes them in that order to the base class. There are no variables or observed
 * fields, so the dirty flag is the only state: set on construction and by invalidateAll, cleared
 * by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;

import vn.syrimex.welrerix.app.R;

public final class PreferentialItemBinding2 extends PreferentialItemBindingBase {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgPreferential, 1);
        sViewsWithIds.put(R.id.txtNamePreferential, 2);
        sViewsWithIds.put(R.id.txtTime, 3);
    }

    public long mDirtyFlags = -1L;

    public PreferentialItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null,
                sViewsWithIds));
    }

    private PreferentialItemBinding2(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0],
                (ShapeableImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        // The root is both mapped slot 0 and the base's root field; its binding tag is cleared
        // before this binding is stored as the root's tag.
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

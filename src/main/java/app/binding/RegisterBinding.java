/*
 * Concrete binding for the register form. A static table maps view ids to slot indexes, and the
 * public constructor has mapBindings walk the root into a 14-slot array. It then passes those
 * slots to the base, wrapping the include views with LayoutInputBinding.bind. A dirty-flag field
 * guarded by the instance lock records pending work: invalidateAll sets it and requests a rebind,
 * and executeBindings clears it without updating any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.checkbox.MaterialCheckBox;

import vn.syrimex.welrerix.app.R;

public final class RegisterBinding extends RegisterBindingBase {
    /**
     * Values are indexes into the bindings array, from 2 to 13. Slots 0 and 1 are not listed here;
     * the constructor reads them as the root ConstraintLayout and a LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.includeLastName, 2);
        sViewsWithIds.put(R.id.includeFirstName, 3);
        sViewsWithIds.put(R.id.includeEmail, 4);
        sViewsWithIds.put(R.id.includePass, 5);
        sViewsWithIds.put(R.id.includeRePass, 6);
        sViewsWithIds.put(R.id.txtBack, 7);
        sViewsWithIds.put(R.id.guidePass, 8);
        sViewsWithIds.put(R.id.guideRePass, 9);
        sViewsWithIds.put(R.id.ckbTermOfUser, 10);
        sViewsWithIds.put(R.id.txtTermOfCondition, 11);
        sViewsWithIds.put(R.id.layoutBot, 12);
        sViewsWithIds.put(R.id.btnRegister, 13);
    }

    /**
     * Starts as -1 with all bits set, but the constructor's invalidateAll replaces it with 1.
     */
    public long mDirtyFlags = -1L;

    public RegisterBinding(DataBindingComponent bindingComponent, View root) {
        // The 14 must exceed the largest slot index in sViewsWithIds, which is 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null,
                sViewsWithIds));
    }

    private RegisterBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // An include slot gets a LayoutInputBinding only when mapBindings found its view;
        // otherwise null goes to the base.
        super(bindingComponent, root, (Button) bindings[13], (MaterialCheckBox) bindings[10],
                (TextView) bindings[8], (TextView) bindings[9],
                bindings[2] != null ? LayoutInputBinding.bind((View) bindings[2]) : null,
                bindings[3] != null ? LayoutInputBinding.bind((View) bindings[3]) : null,
                bindings[4] != null ? LayoutInputBinding.bind((View) bindings[4]) : null,
                bindings[5] != null ? LayoutInputBinding.bind((View) bindings[5]) : null,
                bindings[6] != null ? LayoutInputBinding.bind((View) bindings[6]) : null,
                (TextView) bindings[11], (TextView) bindings[7]);
        FrameLayout layoutBot = (FrameLayout) bindings[12];
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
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
        // Nothing is bound, so clearing the flags is the only step needed to make
        // hasPendingBindings return false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

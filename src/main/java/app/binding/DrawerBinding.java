/*
 * Binds a drawer layout whose inner ConstraintLayout includes a search header layout, and passes
 * rebinding, invalidation, dirty checks and lifecycle ownership on to that included binding. The
 * static tables tell mapBindings which slot each view lands in. The constructor then links the
 * included binding, clears view tags, records itself on the root and marks everything dirty.
 * mDirtyFlags holds only this binding's own pending state, so the included binding is also asked
 * before reporting no pending work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import vn.syrimex.welrerix.app.R;

public final class DrawerBinding extends ContentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: 0 is the drawer root, 1 the ConstraintLayout holding the include, 2 the
        // included header's binding, and 3 to 5 the views in the ID table.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes
                .setIncludes(
                        1,
                        new String[]{"search_header"},
                        new int[]{2},
                        new int[]{R.layout.search_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.result, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 2, and a whole
     * change of the included binding ORs in 0x1, turning 2 into 3 until executeBindings resets it
     * to 0.
     */
    public long mDirtyFlags = -1;

    public DrawerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                1,
                (EmptyBaseBinding) bindings[2],
                (DrawerLayout) bindings[0]);
        // Links the included binding to this one so that its rebind requests go through this
        // binding.
        setContainedBinding((EmptyBaseBinding) data);
        ((DrawerLayout) this.container).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn((EmptyBaseBinding) data);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included header keeps its own dirty state, so it is asked even when this binding's
        // flags are clear.
        if ((((EmptyBaseBinding) data).hasPendingBindings())) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        ((EmptyBaseBinding) data).invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((EmptyBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(EmptyBaseBinding data, int fieldId) {
        // Field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        ((EmptyBaseBinding) data).setLifecycleOwner(lifecycleOwner);

    }

}

/*
 * Binds the city-choosing onboarding screen, whose layout includes a toolbar layout with its own
 * binding. The static tables tell mapBindings where each view goes in an eight-slot array. The
 * constructor hands the typed views to the base class, links the toolbar as a contained binding
 * and marks everything dirty. Invalidation, pending checks, the lifecycle owner and execution are
 * all forwarded to the toolbar binding, so the two behave as one unit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import vn.syrimex.welrerix.app.R;

public final class OnboardCityBinding extends OnboardCityBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: 0 is the root, 1 is the included toolbar layout declared under slot 0, and
        // 2 to 7 are the views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar_onboard"},
                new int[] {1},
                new int[] {R.layout.layout_toolbar_onboard});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtWhereYou, 2);
        sViewsWithIds.put(R.id.txtChooseCity, 3);
        sViewsWithIds.put(R.id.searchView, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.layoutBtn, 6);
        sViewsWithIds.put(R.id.btnNext, 7);
    }

    public long mDirtyFlags = -1L;

    public OnboardCityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes,
                sViewsWithIds));
    }

    private OnboardCityBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot numbers decide which view each field gets: slot 7 becomes btnNext, slot 1 the
        // toolbar binding, slot 5 the list and slot 4 the search view.
        super(bindingComponent, root, (Button) bindings[7], (TextViewBaseBinding) bindings[1],
                (RecyclerView) bindings[5], (SearchView) bindings[4]);
        FrameLayout layoutBtn = (FrameLayout) bindings[6];
        TextView txtChooseCity = (TextView) bindings[3];
        TextView txtWhereYou = (TextView) bindings[2];
        // Linking the toolbar makes it send its rebind requests through this binding instead of
        // scheduling its own.
        setContainedBinding(this.toolbarBinding);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind and is separate from bit 0x1, which
            // onChangeToolbarBinding sets when the toolbar changes; executeBindings clears both at
            // once.
            mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding can be clean while the toolbar still has unflushed changes, and that still
        // counts as pending.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar, the one field counted by the base constructor.
                return onChangeToolbarBinding((TextViewBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbarBinding(TextViewBaseBinding ToolbarBinding, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared before the toolbar runs, so a toolbar change raised during that
        // run sets a fresh bit and is not lost.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
}

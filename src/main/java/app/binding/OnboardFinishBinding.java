/*
 * Binds the finishing onboarding screen, which uses the same included toolbar layout and the same
 * id layout as the city screen but with a finish button in slot 7. mapBindings fills eight slots
 * from the static tables, and the constructor passes the typed views to the base class, links the
 * toolbar as a contained binding and marks everything dirty. Invalidation, pending checks, the
 * lifecycle owner and execution are all forwarded to the toolbar binding so the two stay in step.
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

public final class OnboardFinishBinding extends OnboardFinishBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: the root at 0, the included toolbar at 1 under the root, and the six
        // id-listed views at 2 to 7.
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
        sViewsWithIds.put(R.id.btnFinish, 7);
    }

    public long mDirtyFlags = -1L;

    public OnboardFinishBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes,
                sViewsWithIds));
    }

    private OnboardFinishBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 7, the btnFinish view, becomes buttonFinish; slot 1 the toolbar, slot 5 the list
        // and slot 4 the search view.
        super(bindingComponent, root, (Button) bindings[7], (TextViewBaseBinding) bindings[1],
                (RecyclerView) bindings[5], (SearchView) bindings[4]);
        FrameLayout layoutBtn = (FrameLayout) bindings[6];
        TextView txtChooseCity = (TextView) bindings[3];
        TextView txtWhereYou = (TextView) bindings[2];
        // After this link, toolbar rebind requests are routed through this binding.
        setContainedBinding(this.toolbarBinding);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit, kept apart from 0x1, which marks a toolbar change;
            // executeBindings clears both.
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
        // Pending toolbar work keeps this binding pending even when its own flags are zero.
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
        // The toolbar follows the same lifecycle owner as this binding.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the toolbar, is observed.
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
        // The flags are reset first, so any toolbar change raised while the toolbar executes is
        // recorded again.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
}

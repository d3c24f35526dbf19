/*
 * Keeps final references to a finish button, an included toolbar binding, a RecyclerView and a
 * SearchView, which a subclass constructor sets once. The static inflate creates an instance from
 * a layout through DataBindingUtil with no parent view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnboardFinishBindingBase extends ViewDataBinding {
    @NonNull
    public final Button buttonFinish;

    @NonNull
    public final TextViewBaseBinding toolbarBinding;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SearchView searchView;

    public OnboardFinishBindingBase(Object _bindingComponent, View _root, Button buttonFinish,
            TextViewBaseBinding toolbarBinding, RecyclerView recyclerView,
            SearchView searchView) {
        // Unlike the other bases shown, this one reserves one observable local field slot in
        // ViewDataBinding.
        super(_bindingComponent, _root, 1);
        this.buttonFinish = buttonFinish;
        this.toolbarBinding = toolbarBinding;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
    }

    /** Inflates fragment_choose_shop_mall through the data-binding mapper. */
    public static OnboardFinishBindingBase inflate(android.view.LayoutInflater inflater) {
        // With a null parent and false, the root stays detached until the caller adds it to a
        // container.
        return androidx.databinding.DataBindingUtil.inflate(inflater, vn.syrimex.welrerix.app.R.layout.fragment_choose_shop_mall, null, false);
    }
}

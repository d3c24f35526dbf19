/*
 * Declares the views the city onboarding screen exposes: a next button, the included toolbar
 * binding, a list and a search view. It tells ViewDataBinding to track one local field, which the
 * subclass uses for the toolbar, and offers a static inflate shortcut.
 */
package app.binding;

import vn.syrimex.welrerix.app.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnboardCityBindingBase extends ViewDataBinding {
    @NonNull
    public final Button btnNext;

    @NonNull
    public final TextViewBaseBinding toolbarBinding;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SearchView searchView;

    public OnboardCityBindingBase(Object _bindingComponent, View _root, Button btnNext,
            TextViewBaseBinding toolbarBinding, RecyclerView recyclerView,
            SearchView searchView) {
        super(_bindingComponent, _root, 1);
        this.btnNext = btnNext;
        this.toolbarBinding = toolbarBinding;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
    }

    public static OnboardCityBindingBase inflate(LayoutInflater inflater) {
        // With no parent and no attach, the inflated root stands alone; the result is whichever
        // binding class the layout maps to, cast to this type.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_choose_province, null, false);
    }
}

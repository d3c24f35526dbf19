/*
 * Shows search results in a two-column grid. onCreateView inflates the layout, keeps its
 * RecyclerView and gives it a GridLayoutManager. onViewCreated then attaches a SearchItemAdapter
 * over a new RefreshableItemStore, which relies on onCreateView having set recyclerView first.
 */
package app.search2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.base.BaseFragment;
import app.base.RefreshableItemStore;

import kotlin.jvm.internal.Intrinsics;

import vn.syrimex.welrerix.app.R;

public final class SearchCenterFragment extends BaseFragment {
    public RecyclerView recyclerView;

    @Override
    @SuppressLint({"InflateParams"})
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View createView = getLayoutInflater().inflate(R.layout.fragment_search_center, container, false);
        // If the layout has no R.id.view child, this ends in a NullPointerException that names
        // that id.
        RecyclerView findView = ViewBindings.findChildViewById(createView, R.id.view);
        if (findView != null) {
            LinearLayout linearLayout = (LinearLayout) createView;
            this.recyclerView = findView;
            findView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            return linearLayout;
        }
        String resourceName = createView.getResources().getResourceName(R.id.view);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        SearchItemAdapter searchItemAdapter = new SearchItemAdapter(new RefreshableItemStore());
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(searchItemAdapter);
        } else {
            // Reached only if onCreateView did not assign recyclerView.
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }
}

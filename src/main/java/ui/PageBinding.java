/*
 * Binds the loading footer row. inflate creates the layout for the given parent, checks that the
 * progress bar exists and returns both views. The constructor alone does no checks.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import vn.syrimex.welrerix.app.R;

/**
 * Views of item_loading_page: the loading footer row shown while the next page of a list loads.
 */
public final class PageBinding implements ViewBinding {
    public final FrameLayout root;
    public final ProgressBar progressBar;

    public PageBinding(FrameLayout root, ProgressBar progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static PageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, the parent supplies layout params but the view is not added to
        // it.
        View view = inflater.inflate(R.layout.item_loading_page, parent, false);
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progressBar));
        }
        // Casts the root to FrameLayout; a root of another type throws ClassCastException.
        return new PageBinding((FrameLayout) view, progressBar);
    }
}

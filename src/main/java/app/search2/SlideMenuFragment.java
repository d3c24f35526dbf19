/*
 * Builds the slide menu screen. It inflates slide_menu_fragment, finds its ListView and wraps the
 * root and list in a SlideMenuBinding. The list is filled from a SlideMenuAdapter given a new
 * ScanStateMessage.
 */
package app.search2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBindings;

import app.base.BaseFragment;
import app.scan.ScanStateMessage;
import app.scan.SlideMenuAdapter;

import kotlin.jvm.internal.Intrinsics;

import ui.SlideMenuBinding;

import vn.syrimex.welrerix.app.R;

public final class SlideMenuFragment extends BaseFragment {
    @Override
    @SuppressLint({"InflateParams"})
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = getLayoutInflater().inflate(R.layout.slide_menu_fragment, container, false);
        // The list must have the id slideMenuListView; without it, a NullPointerException naming
        // that id is thrown below.
        ListView findView = ViewBindings.findChildViewById(inflate, R.id.slideMenuListView);
        if (findView != null) {
            SlideMenuBinding slideMenuBinding = new SlideMenuBinding((LinearLayout) inflate, findView, 7);
            // The adapter is set before the view is returned, so the menu already has its adapter
            // when it is attached.
            findView.setAdapter(new SlideMenuAdapter(new ScanStateMessage()));
            // The binding's root view becomes the fragment's view.
            return slideMenuBinding.getRoot();
        }
        String resourceName = inflate.getResources().getResourceName(R.id.slideMenuListView);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

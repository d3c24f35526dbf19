/*
 * Inflates the promo search layout and returns it as the fragment's view, with no further setup.
 */
package app.search2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.base.BaseFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import vn.syrimex.welrerix.app.R;

public final class SearchPromoFragment extends BaseFragment {
    @Override
    @SuppressLint({"InflateParams"})
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = getLayoutInflater().inflate(R.layout.fragment_search_promo, container, false);
        // Throws NullPointerException with the message "rootView" if inflation gives null.
        Objects.requireNonNull(inflate, "rootView");
        // The cast needs the layout's root to be a LinearLayout.
        return (LinearLayout) inflate;
    }
}

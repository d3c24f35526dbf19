/*
 * Holds the views of the voucher detail screen, filled only through its constructor, including a
 * nested ToolbarBinding for the included toolbar rather than a plain view. getRoot returns
 * rootView, the view to show as content; the remaining fields give direct access to the list, its
 * refresh layout, the hotline and use-now texts, and the bottom, use-now, empty and problem
 * containers.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import layouts.ToolbarBinding;

/**
 * Views of activity_voucher_detail.
 */
public final class VoucherDetailBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout bottomContainer;
    public final TextView contactHotline;
    public final ToolbarBinding includeToolbar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView textUseNow;
    public final ConstraintLayout useNowContainer;
    public final ConstraintLayout voucherEmptyContainer;
    public final ConstraintLayout voucherProblem;

    /**
     * The constructor takes ten arguments, five of them ConstraintLayouts, and they must match the
     * field order because their types cannot catch a swap. includeToolbar can be built with
     * ToolbarBinding.bind on the included Toolbar view.
     */
    public VoucherDetailBinding(ConstraintLayout rootView, ConstraintLayout bottomContainer, TextView contactHotline,
            ToolbarBinding includeToolbar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
            TextView textUseNow, ConstraintLayout useNowContainer, ConstraintLayout voucherEmptyContainer,
            ConstraintLayout voucherProblem) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.contactHotline = contactHotline;
        this.includeToolbar = includeToolbar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.textUseNow = textUseNow;
        this.useNowContainer = useNowContainer;
        this.voucherEmptyContainer = voucherEmptyContainer;
        this.voucherProblem = voucherProblem;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}

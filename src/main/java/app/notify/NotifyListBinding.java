package app.notify;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Views of a notification tab (fragment_notify_event, fragment_notify_promo, fragment_notify_trend):
 * the list, its refresh layout and the "no notifications" text.
 */
public final class NotifyListBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView txtNoNotify;

    public NotifyListBinding(ConstraintLayout root, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
            TextView txtNoNotify) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.txtNoNotify = txtNoNotify;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}

/*
 * On a pull gesture, resets the activity's paging counters and requests the first page of the
 * center's trends. The results come back through TrendRequest and not through this listener.
 */
package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.trend.ui.TrendRequest;
import welrerix.retail.myvincom.trend.TrendActivity;

/**
 * Pull-to-refresh of the trend list: starts again from page 1 of the center's trends.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TrendActivity activity;
    public final String centerSlug;

    public RefreshListener(TrendActivity activity, String centerSlug) {
        this.activity = activity;
        this.centerSlug = centerSlug;
    }

    @Override
    public void onRefresh() {
        // page and total are reset before the request is sent, so paging starts again from 1 with
        // a total of zero instead of carrying on from the old list.
        activity.page = 1;
        activity.total = 0;
        new TrendRequest(centerSlug, "", "1").execute();
    }
}

package app.notification;

import java.util.HashMap;

import notification.Notification2;
import paging.Pagination;

/**
 * One page of trend notifications, keyed by message id, with its paging and the unread count. Kept
 * apart from app.trend.ui.TrendResult so the trend screens do not take notification pages.
 */
public final class TrendResult {
    public final HashMap<String, Notification2> items;
    public final Pagination meta;
    public final UnreadInfo error;

    public TrendResult(HashMap<String, Notification2> items, Pagination meta, UnreadInfo error) {
        this.items = items;
        this.meta = meta;
        this.error = error;
    }
}

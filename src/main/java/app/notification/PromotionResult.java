package app.notification;

import java.util.HashMap;

import notification.Notification2;
import paging.Pagination;

/**
 * One page of promotion notifications, keyed by message id, with its paging and the unread count.
 */
public final class PromotionResult {
    public final HashMap<String, Notification2> items;
    public final Pagination meta;
    public final UnreadInfo error;

    public PromotionResult(HashMap<String, Notification2> items, Pagination meta, UnreadInfo error) {
        this.items = items;
        this.meta = meta;
        this.error = error;
    }
}

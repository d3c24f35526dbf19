package app.notification;

import java.util.HashMap;

import notification.Notification2;
import paging.Pagination;

/**
 * One page of news notifications, keyed by message id, with its paging and the unread count.
 */
public final class NewsResult {
    public final HashMap<String, Notification2> items;
    public final Pagination paging;
    public final UnreadInfo status;

    public NewsResult(HashMap<String, Notification2> items, Pagination paging, UnreadInfo status) {
        this.items = items;
        this.paging = paging;
        this.status = status;
    }
}

/*
 * One page of notification results posted on the event bus: the notifications keyed by message id,
 * plus the pagination details.
 */
package notification;

import paging.Pagination;

import java.util.HashMap;

public final class NotificationPage {
    public HashMap<String, Notification2> notifications;
    public Pagination pagination;

    public NotificationPage(HashMap<String, Notification2> notifications, Pagination pagination) {
        this.notifications = notifications;
        this.pagination = pagination;
    }
}

package app.notification;

/**
 * Carries the unread-notification count; MainActivity shows it as the badge of the notifications
 * tab (no badge when it is 0).
 */
public final class LoadErrorEvent {
    public final UnreadInfo info;

    public LoadErrorEvent(UnreadInfo info) {
        this.info = info;
    }
}

package app.notification;

/**
 * How many notifications of the account are still unread, as the notifications reply reports it.
 */
public final class UnreadInfo {
    public final int count;

    public UnreadInfo(int count) {
        this.count = count;
    }
}

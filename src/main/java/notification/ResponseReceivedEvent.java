package notification;

/**
 * Posted by NotificationsRequest as soon as a reply (or no reply) comes back; the notification
 * search screen stops its refresh spinner on it.
 */
public final class ResponseReceivedEvent {
}

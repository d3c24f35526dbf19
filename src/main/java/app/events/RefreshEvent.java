package app.events;

/**
 * Makes the screens that show a refresh spinner stop it.
 */
public final class RefreshEvent {
}

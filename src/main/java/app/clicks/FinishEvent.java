package app.clicks;

/** Posted when the server refuses the access token (HTTP 401): the session is over. */
public final class FinishEvent {
}

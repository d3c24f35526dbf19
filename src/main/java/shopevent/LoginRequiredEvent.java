package shopevent;

/**
 * Posted by the rating row of the store detail screen when a user without a stored access token
 * tries to rate; the screen then offers to sign in.
 */
public final class LoginRequiredEvent {
}

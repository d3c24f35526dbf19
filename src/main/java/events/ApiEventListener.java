package events;

import okhttp3.EventListener;

/**
 * Event listener of the navigation SDK's HTTP client; it keeps OkHttp's default (no-op) callbacks.
 */
public class ApiEventListener extends EventListener {
}

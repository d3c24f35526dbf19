package http;

import okhttp3.Authenticator;

/**
 * The authenticator type of the navigation SDK's HTTP client.
 */
public abstract class ApiAuthenticator implements Authenticator {
}

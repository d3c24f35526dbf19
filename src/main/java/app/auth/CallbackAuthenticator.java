package app.auth;

import androidx.lifecycle.MutableLiveData;

import http.ApiAuthenticator;
import kotlin.jvm.functions.Function2;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Answers an authentication challenge with the request the callback builds (null gives up), and
 * shows the client's loading state while it runs.
 */
public final class CallbackAuthenticator extends ApiAuthenticator {
    private final MutableLiveData<Boolean> loadingState;
    private final Function2<Route, Response, Request> onAuthenticationRequired;

    public CallbackAuthenticator(MutableLiveData<Boolean> loadingState, Function2<Route, Response, Request> onAuthenticationRequired) {
        this.loadingState = loadingState;
        this.onAuthenticationRequired = onAuthenticationRequired;
    }

    @Override
    public Request authenticate(Route route, Response response) {
        loadingState.postValue(true);
        try {
            return onAuthenticationRequired.invoke(route, response);
        } finally {
            loadingState.postValue(false);
        }
    }
}

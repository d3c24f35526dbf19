package app.repo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Passes each request on as a copy built from the original request, with nothing changed.
 */
public final class RequestRebuildInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Rebuilds the request from itself before passing it on
        return chain.proceed(request.newBuilder().build());
    }
}

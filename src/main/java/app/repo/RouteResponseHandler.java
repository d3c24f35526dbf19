/*
 * A shared two-argument function object that accepts a route and a response, requires the response
 * to be non-null, and always yields null.
 */
package app.repo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;
import okhttp3.Route;

public final class RouteResponseHandler extends Lambda<Object> implements Function2<Route, Response, Object> {
    public static final RouteResponseHandler INSTANCE = new RouteResponseHandler();

    public RouteResponseHandler() {
        super(2);
    }

    @Override
    public final Object invoke(Route route, Response response) {
        Intrinsics.checkNotNullParameter(response, "response");
        return null;
    }
}

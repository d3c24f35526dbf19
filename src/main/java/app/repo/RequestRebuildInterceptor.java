/*
 * OkHttp Interceptor that casts the chain to RealInterceptorChain, wraps its Request field in a
 * new Request.Builder, and returns the Response from that chain's b call.
 */
package app.repo;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class RequestRebuildInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) {
        RealInterceptorChain chain1 = (RealInterceptorChain) chain;
        Request request = chain1.f;
        // Rebuilds the request from itself before passing it on
        return chain1.b(new Request.Builder(request).a());
    }
}

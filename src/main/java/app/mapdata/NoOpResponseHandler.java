/*
 * A single shared function object that accepts a response and ignores it, returning Unit. A null
 * argument passes, while an argument of any other type throws ClassCastException at the cast.
 */
package app.mapdata;

import com.zalsarex.vhmnavigationsdk.data.api.response.VHMBaseResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpResponseHandler extends Lambda implements Function1 {
    public static final NoOpResponseHandler INSTANCE = new NoOpResponseHandler();

    public NoOpResponseHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object response) {
        VHMBaseResponse result = (VHMBaseResponse) response;
        return Unit.INSTANCE;
    }
}

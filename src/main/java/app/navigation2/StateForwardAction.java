/*
 * A one-argument function object that passes a non-null RouteState to k on the
 * NavigationViewModel's routeStateLiveData and returns Unit.
 */
package app.navigation2;

import app.route.RouteState;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class StateForwardAction extends Lambda implements Function1 {
    public final NavigationViewModel this$0;

    public StateForwardAction(NavigationViewModel viewModel) {
        super(1);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        RouteState state = (RouteState) value;
        // A null argument throws here, naming the parameter "it", before the live data is touched.
        Intrinsics.checkNotNullParameter(state, "it");
        this.this$0.routeStateLiveData.k(state);
        return Unit.INSTANCE;
    }
}

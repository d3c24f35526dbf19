package app.navigation2;

import app.route.RouteState;
import jd.Lambda;
import id.Function1;
import x7.Intrinsics;
import xc.Unit;

/**
 * Pushes each RouteState into routeStateLiveData. The state must not be null, or the check throws.
 */
public final class StateForwardAction extends Lambda implements Function1 {
    public final NavigationViewModel this$0;

    public StateForwardAction(NavigationViewModel viewModel) {
        super(1);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        RouteState state = (RouteState) value;
        Intrinsics.checkNotNullParameter(state, "it");
        this.this$0.routeStateLiveData.k(state);
        return Unit.INSTANCE;
    }
}

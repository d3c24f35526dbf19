package app.navigation2;

import app.route.RouteResult;
import jd.Lambda;
import id.Function1;
import x7.Intrinsics;
import xc.Unit;

/**
 * Pushes each RouteResult into routeResultLiveData. A null result fails the non-null check.
 */
public final class ResultForwardAction extends Lambda implements Function1 {
    public final NavigationViewModel this$0;

    public ResultForwardAction(NavigationViewModel viewModel) {
        super(1);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        RouteResult result = (RouteResult) value;
        Intrinsics.checkNotNullParameter(result, "it");
        this.this$0.routeResultLiveData.k(result);
        return Unit.INSTANCE;
    }
}

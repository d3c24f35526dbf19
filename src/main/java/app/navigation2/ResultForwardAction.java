/*
 * A one-argument function object that passes a non-null RouteResult to k on the
 * NavigationViewModel's routeResultLiveData and returns Unit.
 */
package app.navigation2;

import app.route.RouteResult;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ResultForwardAction extends Lambda implements Function1 {
    public final NavigationViewModel this$0;

    public ResultForwardAction(NavigationViewModel viewModel) {
        super(1);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        RouteResult result = (RouteResult) value;
        // A null argument throws here, naming the parameter "it", before the live data is touched.
        Intrinsics.checkNotNullParameter(result, "it");
        this.this$0.routeResultLiveData.k(result);
        return Unit.INSTANCE;
    }
}

/*
 * A do-nothing route result callback whose single shared INSTANCE takes a MapRouterData. It
 * rejects a null argument and otherwise returns Unit without using the data.
 */
package app.image;

import com.zalsarex.vhmnavigationsdk.data.entity.router.MapRouterData;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class DefaultRouteCallback extends Lambda implements Function1 {
    public static final DefaultRouteCallback INSTANCE = new DefaultRouteCallback();

    public DefaultRouteCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        MapRouterData it = (MapRouterData) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }
}

/*
 * Single shared Kotlin one-argument function. It checks that its argument is a non-null List, does
 * nothing else and returns Unit; NearbyStoreSource uses it as the default onResult.
 */
package app.mall;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.jvm.internal.Lambda;

public final class EmptyAreasCallback extends Lambda implements Function1 {

    public static final EmptyAreasCallback INSTANCE = new EmptyAreasCallback();

    public EmptyAreasCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((List) o, "it");
        return kotlin.Unit.INSTANCE;
    }
}

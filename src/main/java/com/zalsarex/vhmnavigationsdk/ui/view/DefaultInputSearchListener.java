/*
 * Shared no-op callback for search submission. It accepts the query String, does nothing with it
 * and returns Unit. INSTANCE is the one reusable instance.
 */
package com.zalsarex.vhmnavigationsdk.ui.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultInputSearchListener extends Lambda implements Function1 {
    public static final DefaultInputSearchListener INSTANCE = new DefaultInputSearchListener();

    public DefaultInputSearchListener() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // Rejects null with NullPointerException. A value that is not a String fails the cast
        // before the check.
        Intrinsics.checkNotNullParameter((String) obj, "<anonymous parameter 0>");
        return Unit.INSTANCE;
    }
}

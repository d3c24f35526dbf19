/*
 * Shared no-op callback for text changes. It takes a String, ignores it and returns Unit. INSTANCE
 * is the single instance, used as a default so callers need no null check.
 */
package com.zalsarex.vhmnavigationsdk.ui.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultInputChangeListener extends Lambda implements Function1 {
    public static final DefaultInputChangeListener INSTANCE = new DefaultInputChangeListener();

    public DefaultInputChangeListener() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument throws NullPointerException, and a non-String fails the cast with
        // ClassCastException.
        Intrinsics.checkNotNullParameter((String) obj, "<anonymous parameter 0>");
        return Unit.INSTANCE;
    }
}

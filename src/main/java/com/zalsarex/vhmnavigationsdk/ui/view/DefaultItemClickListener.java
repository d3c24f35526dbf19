/*
 * Supplies a shared, stateless Kotlin one-argument function that takes a floor value, does nothing
 * and returns Unit; ListFloorView uses it as its default click callback.
 */
package com.zalsarex.vhmnavigationsdk.ui.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DefaultItemClickListener extends Lambda<Unit> implements Function1<Integer, Unit> {

    @Override
    public final Unit invoke(Integer floor) {
        return Unit.INSTANCE;
    }

    static final DefaultItemClickListener INSTANCE = new DefaultItemClickListener();

    DefaultItemClickListener() {
        super(1);
    }
}

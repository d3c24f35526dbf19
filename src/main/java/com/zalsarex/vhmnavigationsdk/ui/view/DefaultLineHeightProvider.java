/*
 * Supplies a shared Kotlin no-argument function that always returns 2, which ListFloorView uses as
 * its divider height in pixels.
 */
package com.zalsarex.vhmnavigationsdk.ui.view;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultLineHeightProvider extends Lambda<Integer> implements Function0<Integer> {

    @Override
    public final Integer invoke() {
        return 2;
    }

    static final DefaultLineHeightProvider INSTANCE = new DefaultLineHeightProvider();

    DefaultLineHeightProvider() {
        super(0);
    }
}

/*
 * Kotlin one-argument callback that unboxes a Boolean flag and passes it to the wrapper's
 * bad-duration handler, then returns Unit.
 */
package com.zalsarex.vhmnavigationsdk;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class BeaconScannerBadDurationHandler extends Lambda implements Function1 {
    public final VHMNavigationSDKWrapper wrapper;

    public BeaconScannerBadDurationHandler(VHMNavigationSDKWrapper wrapper) {
        super(1);
        this.wrapper = wrapper;
    }

    @Override   // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        // Unboxing throws if the argument is null or not a Boolean.
        boolean isBadDuration = (Boolean) o;
        wrapper.handleBeaconScannerBadDuration(isBadDuration);
        return Unit.INSTANCE;
    }
}

/*
 * Callback run with the user's new floor level. It copies the level into the nearby-store source
 * and state, posts it to the floor-level observer, and seeds the preview floor when none is chosen
 * and both mall ids match.
 */
package com.zalsarex.vhmnavigationsdk;

import app.mall.NearbyStoreSource;

import app.mall.NearbyStoreState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class FloorLevelUpdateAction extends Lambda implements Function1 {
    public final VHMNavigationSDKWrapper wrapper;

    public FloorLevelUpdateAction(VHMNavigationSDKWrapper wrapper) {
        super(1);
        this.wrapper = wrapper;
    }

    @Override   // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        // Accepts any Number and truncates it to an int.
        int i = ((Number) o).intValue();
        NearbyStoreSource nearbyStoreSource = wrapper.nearbyStoreSource;
        if (nearbyStoreSource != null) {
            nearbyStoreSource.lastFloor = i;
        }
        NearbyStoreState nearbyStoreState = wrapper.nearbyStoreState;
        if (nearbyStoreState != null) {
            nearbyStoreState.userFloorLevel = i;
        }
        wrapper.getObserverUserCurrentFloorLevel().postValue(i);
        // -1992 means no preview floor has been chosen yet
        if (wrapper.getPreviewFloorLevel() == -1992
                && Intrinsics.areEqual(wrapper.requestUpdateCurrentShoppingMallId(), wrapper.getCurrentShoppingMallId())) {
            // For example, if the preview is still -1992 and the mall ids match, floor 3 sets the
            // preview to 3. Later calls then skip this step while the preview stays 3.
            wrapper.setPreviewFloorLevel(i);
        }
        return Unit.INSTANCE;
    }
}

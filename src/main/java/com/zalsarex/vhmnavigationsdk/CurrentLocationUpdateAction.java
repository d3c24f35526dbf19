/*
 * Callback run with a new user coordinate. It copies the coordinate into the wrapper's
 * nearby-store source and state when they exist, and posts it to the current-location observer.
 * When a statistic manager and a mall id are both available, it launches a coroutine task on that
 * manager to submit the location. The beacon list captured at construction is read only when a map
 * data manager exists.
 */
package com.zalsarex.vhmnavigationsdk;

import com.zalsarex.vhmnavigationsdk.data.entity.beacon.BeaconBLEData;
import com.zalsarex.vhmnavigationsdk.data.entity.beacon.BeaconBLEIdentify;
import com.zalsarex.vhmnavigationsdk.data.entity.beacon.location.UserLocationWithBeacon;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;

import app.mall.NearbyStoreSource;

import app.mall.NearbyStoreState;

import app.mapdata.StatisticManager;

import app.mapdata.SubmitLocationTask;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineStart;

public final class CurrentLocationUpdateAction extends Lambda implements Function1 {
    public final VHMNavigationSDKWrapper wrapper;
    public final List<BeaconBLEData> beacons;

    public CurrentLocationUpdateAction(VHMNavigationSDKWrapper wrapper, List<BeaconBLEData> list) {
        super(1);
        this.wrapper = wrapper;
        beacons = list;
    }

    @Override   // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        Coordinate coordinate = (Coordinate) o;
        // Throws on a null coordinate before any shared state is touched.
        Intrinsics.checkNotNullParameter(coordinate, "currentLocation");
        NearbyStoreSource nearbyStoreSource = wrapper.nearbyStoreSource;
        StatisticManager mDataManager;
        // Either nearby-store holder may be absent, so each one is updated only when it is
        // non-null.
        if (nearbyStoreSource != null) {
            nearbyStoreSource.currentCoordinate = coordinate;
        }
        NearbyStoreState nearbyStoreState = wrapper.nearbyStoreState;
        if (nearbyStoreState != null) {
            nearbyStoreState.userLocation = coordinate;
        }
        wrapper.getObserverCurrentLocation().postValue(coordinate);
        mDataManager = wrapper.getStatisticManager();
        if (mDataManager != null) {
            String shoppingMallId = wrapper.requestUpdateCurrentShoppingMallId();
            // A null mall id skips the submission.
            if (shoppingMallId != null) {
                // The manager itself serves as the coroutine scope, and the task runs with the
                // default context and start mode.
                BuildersKt.launch(mDataManager, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubmitLocationTask(mDataManager, coordinate, shoppingMallId, null));
            }
        }
        if (wrapper.getMapDataManager() != null) {
            List<BeaconBLEData> list = beacons;
            // The list is sized to the beacon count, and each beacon is mapped in order to its
            // identifier.
            ArrayList<BeaconBLEIdentify> arrayList = new ArrayList<>(list.size());
            for (BeaconBLEData next : list) {
                arrayList.add(next.getBeaconId());
            }
            new UserLocationWithBeacon(0, coordinate, arrayList, System.currentTimeMillis());
        }
        return Unit.INSTANCE;
    }
}

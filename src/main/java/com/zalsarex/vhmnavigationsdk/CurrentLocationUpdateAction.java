/*
 * Reacts to each new user coordinate. The coordinate is recorded as the latest position on the
 * wrapper's nearby-store source and state when they exist, then pushed to the current-location
 * observer. When both a statistic manager and a mall id are present, it is also wrapped in a
 * SubmitLocationTask and handed to bf.b_2.r. The beacon list captured at construction is read on
 * every call, so the same beacons accompany every coordinate this instance receives.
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
        // Throws if the coordinate is null, so none of the updates below run with a missing
        // position.
        Intrinsics.checkNotNullParameter(coordinate, "currentLocation");
        NearbyStoreSource nearbyStoreSource = wrapper.nearbyStoreSource;
        StatisticManager mDataManager$vhmnavigationsdk_release;
        // The source and the state are each checked on their own, so one being null does not stop
        // the other from being updated.
        if (nearbyStoreSource != null) {
            nearbyStoreSource.currentCoordinate = coordinate;
        }
        NearbyStoreState nearbyStoreState = wrapper.nearbyStoreState;
        if (nearbyStoreState != null) {
            nearbyStoreState.lastCoordinate = coordinate;
        }
        wrapper.getObserverCurrentLocation$vhmnavigationsdk_release().update(coordinate);
        mDataManager$vhmnavigationsdk_release = wrapper.getStatisticManager$vhmnavigationsdk_release();
        if (mDataManager$vhmnavigationsdk_release != null) {
            String shoppingMallId = wrapper.shoppingMallId;
            // Submission needs both the manager and the mall id; if either is null the location is
            // not sent, though the observer above has already been updated.
            if (shoppingMallId != null) {
                bf.b_2.r(mDataManager$vhmnavigationsdk_release, null, new SubmitLocationTask(mDataManager$vhmnavigationsdk_release, coordinate, shoppingMallId, null), 3);
            }
        }
        if (wrapper.getMapDataManager$vhmnavigationsdk_release() != null) {
            List<BeaconBLEData> list = beacons;
            ArrayList<BeaconBLEIdentify> arrayList = new ArrayList<>(yc.i_2.S(list));
            // Collects each beacon's identifier in list order; an empty beacon list gives an empty
            // id list.
            for (BeaconBLEData next : list) {
                arrayList.add(next.getBeaconId());
            }
            new UserLocationWithBeacon(0, coordinate, arrayList, System.currentTimeMillis());
        }
        return Unit.INSTANCE;
    }
}

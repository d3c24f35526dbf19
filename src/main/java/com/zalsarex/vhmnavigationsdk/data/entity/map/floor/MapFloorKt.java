package com.zalsarex.vhmnavigationsdk.data.entity.map.floor;

import kotlin.jvm.internal.Intrinsics;

public final class MapFloorKt {
    // The zoom level is fixed and does not depend on the floor.
    public static final double zoomLevelByWithHeightMap(MapFloor floor) {
        Intrinsics.checkNotNullParameter(floor, "<this>");
        return 20.0;
    }
}

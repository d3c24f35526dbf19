package app.map.ui;

import android.content.Context;

import vn.syrimex.welrerix.app.R;

/**
 * The name a floor level is shown under: basements below 0 as B1, B2..., the ground floor 0 as G,
 * the floors above as L1, L2...
 */
public final class FloorName {
    private FloorName() {
    }

    public static String floorName(int level, Context context) {
        if (level < 0) {
            return context.getString(R.string.sdk_floor_basement, -level);
        }
        if (level == 0) {
            return context.getString(R.string.sdk_floor_ground);
        }
        return context.getString(R.string.sdk_floor_level, level);
    }
}

package app.database.dao;

import com.zalsarex.vhmnavigationsdk.data.NavigationDatabase;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloor;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloorLastUpdate;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Writes one floor row, replacing any existing row that has the same key instead of failing on
 * conflict.
 */
public final class MapFloorInsertAdapter extends EntityInsertionAdapter {
    public MapFloorInsertAdapter(NavigationDatabase database) {
        super(database);
    }

    @Override
    public final String c() {
        // The column order fixes the placeholder indexes used in e(). Adding or reordering a
        // column means renumbering every bind there.
        return "INSERT OR REPLACE INTO `MapFloor` (`id`,`bearing`,`bitmapHeight`,`bitmapWidth`,`level`,`heightMeters`,`widthMeters`,`mapUrl`,`centerId`,`mapDataLastUpdated_lastUpdatedPicture`,`mapDataLastUpdated_lastUpdatedArea`,`mapDataLastUpdated_lastUpdatedPoint`,`mapDataLastUpdated_lastUpdatedBeacon`,`mapCenter_lat`,`mapCenter_lng`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    // Binds the floor's fields to the statement's placeholders; absent values are bound as NULL.
    @Override
    public final void e(SupportSQLiteStatement statement, Object entity) {
        MapFloor value = (MapFloor) entity;
        if (value.getId() == null) {
            statement.B(1);
        } else {
            statement.s(1, value.getId());
        }
        // Bearing, bitmap size and level are bound without a null check, so these getters must
        // never return null.
        statement.D(2, value.getBearing());
        statement.Y(3, value.getBitmapHeight());
        statement.Y(4, value.getBitmapWidth());
        statement.Y(5, value.getLevel());
        if (value.getHeightMeters() == null) {
            statement.B(6);
        } else {
            statement.D(6, value.getHeightMeters());
        }
        if (value.getWidthMeters() == null) {
            statement.B(7);
        } else {
            statement.D(7, value.getWidthMeters());
        }
        if (value.getMapUrl() == null) {
            statement.B(8);
        } else {
            statement.s(8, value.getMapUrl());
        }
        if (value.getCenterId() == null) {
            statement.B(9);
        } else {
            statement.s(9, value.getCenterId());
        }
        // The four last-update times are flattened into columns 10 to 13. A missing object stores
        // NULL in all four, so one NULL column alone can't come from this path.
        MapFloorLastUpdate mapDataLastUpdatedValue = value.getMapDataLastUpdated();
        if (mapDataLastUpdatedValue != null) {
            statement.Y(10, mapDataLastUpdatedValue.getLastUpdatedPicture());
            statement.Y(11, mapDataLastUpdatedValue.getLastUpdatedArea());
            statement.Y(12, mapDataLastUpdatedValue.getLastUpdatedPoint());
            statement.Y(13, mapDataLastUpdatedValue.getLastUpdatedBeacon());
        } else {
            statement.B(10);
            statement.B(11);
            statement.B(12);
            statement.B(13);
        }
        // The map centre fills columns 14 and 15 together. The early return keeps the NULL binds
        // below for a missing centre only.
        Coordinate mapCenterValue = value.getMapCenter();
        if (mapCenterValue != null) {
            statement.D(14, mapCenterValue.getLat());
            statement.D(15, mapCenterValue.getLng());
            return;
        }
        statement.B(14);
        statement.B(15);
    }
}

/*
 * Writes MapFloor rows for Room with INSERT OR REPLACE, so an insert that conflicts with a unique
 * constraint replaces the existing row instead of failing. createQuery supplies the SQL with
 * fifteen placeholders. Room's EntityInsertionAdapter compiles that SQL once and calls bind for
 * each entity before executing it. bind fills the placeholders in column order and flattens the
 * floor's embedded last-update record and map centre into their own prefixed columns.
 */
package app.database.dao;

import com.zalsarex.vhmnavigationsdk.data.NavigationDatabase;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloor;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloorLastUpdate;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MapFloorInsertAdapter extends EntityInsertionAdapter {
    public MapFloorInsertAdapter(NavigationDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The column list fixes the bind indices: for example,
        // mapDataLastUpdated_lastUpdatedPicture is the tenth column and takes index 10, and
        // mapCenter_lng is the fifteenth and takes index 15, so reordering columns here means
        // renumbering bind.
        return "INSERT OR REPLACE INTO `MapFloor` (`id`,`bearing`,`bitmapHeight`,`bitmapWidth`,`level`,`heightMeters`,`widthMeters`,`mapUrl`,`centerId`,`mapDataLastUpdated_lastUpdatedPicture`,`mapDataLastUpdated_lastUpdatedArea`,`mapDataLastUpdated_lastUpdatedPoint`,`mapDataLastUpdated_lastUpdatedBeacon`,`mapCenter_lat`,`mapCenter_lng`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    // Binds the floor's fields to the statement's placeholders; absent values are bound as NULL.
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The entity must be a MapFloor; any other type fails here with a ClassCastException
        // before anything is bound.
        MapFloor value = (MapFloor) entity;
        if (value.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getId());
        }
        // Bearing, bitmap size and level are bound with no null check, unlike the nullable id,
        // sizes in metres, URL and centre id around them.
        statement.bindDouble(2, value.getBearing());
        statement.bindLong(3, value.getBitmapHeight());
        statement.bindLong(4, value.getBitmapWidth());
        statement.bindLong(5, value.getLevel());
        if (value.getHeightMeters() == null) {
            statement.bindNull(6);
        } else {
            statement.bindDouble(6, value.getHeightMeters());
        }
        if (value.getWidthMeters() == null) {
            statement.bindNull(7);
        } else {
            statement.bindDouble(7, value.getWidthMeters());
        }
        if (value.getMapUrl() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, value.getMapUrl());
        }
        if (value.getCenterId() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, value.getCenterId());
        }
        // The four timestamps are set or cleared together, so an absent update record writes NULL
        // into all of columns 10 to 13.
        MapFloorLastUpdate mapDataLastUpdatedValue = value.getMapDataLastUpdated();
        if (mapDataLastUpdatedValue != null) {
            statement.bindLong(10, mapDataLastUpdatedValue.getLastUpdatedPicture());
            statement.bindLong(11, mapDataLastUpdatedValue.getLastUpdatedArea());
            statement.bindLong(12, mapDataLastUpdatedValue.getLastUpdatedPoint());
            statement.bindLong(13, mapDataLastUpdatedValue.getLastUpdatedBeacon());
        } else {
            statement.bindNull(10);
            statement.bindNull(11);
            statement.bindNull(12);
            statement.bindNull(13);
        }
        Coordinate mapCenterValue = value.getMapCenter();
        if (mapCenterValue != null) {
            statement.bindDouble(14, mapCenterValue.getLat());
            statement.bindDouble(15, mapCenterValue.getLng());
            // Returning here skips the NULL binds below, which run only when the map centre is
            // absent.
            return;
        }
        statement.bindNull(14);
        statement.bindNull(15);
    }
}

/*
 * Updates one UserCheckinLocation row for Room, chosen by its id, and aborts the statement on a
 * constraint conflict. createQuery supplies nine placeholders: eight SET values and the id for the
 * WHERE clause. bind fills them from a UserCheckinLocationData, turning the nullable parking flag
 * into an integer and leaving absent text fields as NULL.
 */
package app.database.dao;

import com.zalsarex.vhmnavigationsdk.data.NavigationDatabase;
import com.zalsarex.vhmnavigationsdk.data.entity.user.UserCheckinLocationData;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserCheckinLocationUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public UserCheckinLocationUpdateAdapter(NavigationDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `UserCheckinLocation` SET `id` = ?,`lat` = ?,`lng` = ?,`floorLevel` = ?,`shoppingMallId` = ?,`timeStamp` = ?,`name` = ?,`isParking` = ? WHERE `id` = ?";
    }

    // Binds the location's fields to the statement's placeholders; the last one is the id of the WHERE clause.
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // A non-UserCheckinLocationData argument fails on this cast with a ClassCastException.
        UserCheckinLocationData value = (UserCheckinLocationData) entity;
        statement.bindLong(1, value.getId());
        statement.bindDouble(2, value.getLat());
        statement.bindDouble(3, value.getLng());
        statement.bindLong(4, value.getFloorLevel());
        if (value.getShoppingMallId() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.getShoppingMallId());
        }
        statement.bindLong(6, value.getTimeStamp());
        if (value.getName() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.getName());
        }
        Boolean isParkingValue = value.isParking();
        // SQLite has no boolean type, so the flag is stored as an integer: true binds 1, false
        // binds 0, and null binds NULL.
        Integer isParkingInt = isParkingValue == null ? null : Integer.valueOf(isParkingValue ? 1 : 0);
        if (isParkingInt == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, isParkingInt.intValue());
        }
        // Index 9 reads the same getter as index 1, so the row is located by the entity's own id
        // and SET id = ? writes that id back unchanged.
        statement.bindLong(9, value.getId());
    }
}

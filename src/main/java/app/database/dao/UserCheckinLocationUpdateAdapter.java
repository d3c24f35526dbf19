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
    public final String c() {
        // OR ABORT stops the statement on a constraint conflict instead of replacing the row. The
        // id appears twice, as the new value and as the match key.
        return "UPDATE OR ABORT `UserCheckinLocation` SET `id` = ?,`lat` = ?,`lng` = ?,`floorLevel` = ?,`shoppingMallId` = ?,`timeStamp` = ?,`name` = ?,`isParking` = ? WHERE `id` = ?";
    }

    // Binds the location's fields to the statement's placeholders; the last one is the id of the WHERE clause.
    public final void e(SupportSQLiteStatement statement, Object entity) {
        UserCheckinLocationData value = (UserCheckinLocationData) entity;
        statement.Y(1, value.getId());
        statement.D(2, value.getLat());
        statement.D(3, value.getLng());
        statement.Y(4, value.getFloorLevel());
        if (value.getShoppingMallId() == null) {
            statement.B(5);
        } else {
            statement.s(5, value.getShoppingMallId());
        }
        statement.Y(6, value.getTimeStamp());
        if (value.getName() == null) {
            statement.B(7);
        } else {
            statement.s(7, value.getName());
        }
        Boolean isParkingValue = value.isParking();
        // A Boolean is stored as an integer: true becomes 1, false becomes 0, and null stays NULL.
        Integer isParkingInt = isParkingValue == null ? null : Integer.valueOf(isParkingValue ? 1 : 0);
        if (isParkingInt == null) {
            statement.B(8);
        } else {
            statement.Y(8, isParkingInt.intValue());
        }
        // The ninth placeholder is the WHERE key, so the row being updated is found by the
        // entity's own id.
        statement.Y(9, value.getId());
    }
}

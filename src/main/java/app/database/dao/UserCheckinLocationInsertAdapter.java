/*
 * Supplies Room with the SQL and binding for storing user check-in locations, one row per entity,
 * with position, floor, mall, time, name and parking flag.
 */
package app.database.dao;

import com.zalsarex.vhmnavigationsdk.data.NavigationDatabase;
import com.zalsarex.vhmnavigationsdk.data.entity.user.UserCheckinLocationData;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserCheckinLocationInsertAdapter extends EntityInsertionAdapter {
   public UserCheckinLocationInsertAdapter(NavigationDatabase database) {
      super(database);
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      UserCheckinLocationData userCheckinLocationData = (UserCheckinLocationData)entity;
      statement.bindLong(1, userCheckinLocationData.getId());
      double lat = userCheckinLocationData.getLat();
      double lng = userCheckinLocationData.getLng();
      statement.bindDouble(2, lat);
      statement.bindDouble(3, lng);
      statement.bindLong(4, userCheckinLocationData.getFloorLevel());
      if (userCheckinLocationData.getShoppingMallId() == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, userCheckinLocationData.getShoppingMallId());
      }

      statement.bindLong(6, userCheckinLocationData.getTimeStamp());
      if (userCheckinLocationData.getName() == null) {
         statement.bindNull(7);
      } else {
         statement.bindString(7, userCheckinLocationData.getName());
      }

      // The nullable Boolean becomes SQLite's integer form: true binds 1, false binds 0, null
      // binds NULL.
      Integer parking;
      if (userCheckinLocationData.isParking() == null) {
         parking = null;
      } else {
         parking = userCheckinLocationData.isParking().booleanValue() ? 1 : 0;
      }

      if (parking == null) {
         statement.bindNull(8);
      } else {
         statement.bindLong(8, parking.intValue());
      }
   }

   @Override
   public final String createQuery() {
      // nullif(?, 0) stores an id of 0 as NULL, which for an INTEGER PRIMARY KEY column lets
      // SQLite assign a new rowid; OR ABORT makes a conflicting row fail the statement instead of
      // replacing the stored one.
      return "INSERT OR ABORT INTO `UserCheckinLocation` (`id`,`lat`,`lng`,`floorLevel`,`shoppingMallId`,`timeStamp`,`name`,`isParking`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
   }
}

/*
 * Shared Room statement that deletes the POI rows of one floor; the caller binds the floor id as
 * its single argument before executing.
 */
package app.database.dao;

import com.zalsarex.vhmnavigationsdk.data.NavigationDatabase;

import androidx.room.SharedSQLiteStatement;

public final class MapPoiDeleteByFloorStatement extends SharedSQLiteStatement {
   public MapPoiDeleteByFloorStatement(NavigationDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM MapPOI WHERE floor_id =?";
   }
}

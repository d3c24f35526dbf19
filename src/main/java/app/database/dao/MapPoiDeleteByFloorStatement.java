package app.database.dao;

import com.zalsarex.vhmnavigationsdk.data.NavigationDatabase;

import g2.z_2;

/**
 * Deletes every POI on one floor; index 1 takes the floor id.
 */
public final class MapPoiDeleteByFloorStatement extends z_2 {
   public MapPoiDeleteByFloorStatement(NavigationDatabase database) {
      super(database);
   }

   @Override
   public final String c() {
      return "DELETE FROM MapPOI WHERE floor_id =?";
   }
}

/*
 * Contract for storing beacon map rows, deleting them per floor and listing them per centre id.
 */
package app.database.dao;

import com.zalsarex.vhmnavigationsdk.data.entity.map.beacon.BeaconMapData;

import java.util.ArrayList;

public interface BeaconMapDataDao extends BaseDao {
   void deleteByFloor(String floorId);

   ArrayList getAll(String centerId);
}

/*
 * Contract for storing map areas, deleting them per floor and finding them by shopping mall id.
 */
package app.database.dao;

import com.zalsarex.vhmnavigationsdk.data.entity.map.area.MapArea;

import java.util.ArrayList;

public interface MapAreaDao extends BaseDao {
   void deleteByFloor(String floorId);

   ArrayList findByShoppingMallId(String shoppingMallId);
}

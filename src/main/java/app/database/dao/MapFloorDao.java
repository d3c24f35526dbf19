/*
 * Contract for storing map floors and listing them by shopping mall id.
 */
package app.database.dao;

import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloor;

import java.util.ArrayList;

public interface MapFloorDao extends BaseDao {
   ArrayList getByShoppingMall(String shoppingMallId);
}

package app.database.dao;

import com.zalsarex.vhmnavigationsdk.data.entity.map.area.column.MapColumn;

import java.util.ArrayList;

/**
 * DAO for MapColumn rows, looked up by their mall id.
 */
public interface MapColumnDao extends BaseDao<MapColumn> {
   ArrayList findByShoppingMallId(String shoppingMallId);
}

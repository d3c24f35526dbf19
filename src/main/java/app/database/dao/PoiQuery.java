package app.database.dao;

import com.zalsarex.vhmnavigationsdk.data.entity.map.poi.MapPOI;

import java.util.ArrayList;

/**
 * Queries are filtered by center id or by floor id.
 */
public interface PoiQuery extends BaseDao {

    ArrayList getByShoppingMall(String centerId);

    void deleteByFloor(String floorId);

    ArrayList getByFloor(String floorId);
}

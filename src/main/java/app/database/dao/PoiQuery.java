package app.database.dao;

import com.zalsarex.vhmnavigationsdk.data.entity.map.poi.MapPOI;

import java.util.ArrayList;

/**
 * Queries are filtered by center id or by category id.
 */
public interface PoiQuery extends BaseDao<MapPOI> {

    ArrayList findPoisByCenter(String centerId);

    void deletePoisByCenter(String centerId);

    ArrayList findPoisByCategory(String categoryId);
}

/*
 * DAO for StoreInfo that adds nothing to the BaseDao operations.
 */
package app.database.dao;

import com.zalsarex.vhmnavigationsdk.data.entity.store.StoreInfo;

public interface StoreInfoDao extends BaseDao<StoreInfo> {
}

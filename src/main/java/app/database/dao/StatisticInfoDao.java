/*
 * Declares a DAO contract, beyond BaseDao, for listing all statistics and recording one by mall id
 * and statistic type.
 */
package app.database.dao;

import com.zalsarex.vhmnavigationsdk.data.entity.statistic.StatisticInfo;

import java.util.ArrayList;

public interface StatisticInfoDao extends BaseDao {
    ArrayList getAll();

    void insertStatistic(String shoppingMallId, String statisticType);
}

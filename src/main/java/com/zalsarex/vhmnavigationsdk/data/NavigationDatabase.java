/*
 * Declares the Room database through which the code reaches its stored map, beacon, point, mall,
 * statistic and check-in data. Room generates the concrete subclass. Callers obtain each
 * data-access object from these abstract accessors rather than constructing one.
 */
package com.zalsarex.vhmnavigationsdk.data;

import androidx.room.RoomDatabase;

import app.database.dao.BeaconMapDataDao;
import app.database.dao.MapAreaDao;
import app.database.dao.MapColumnDao;
import app.database.dao.MapFloorDao;
import app.database.dao.PoiQuery;
import app.database.dao.ScopeAccess;
import app.database.dao.StatisticInfoDao;
import app.database.dao.UserCheckinDao;

public abstract class NavigationDatabase extends RoomDatabase {
    public abstract MapAreaDao areaDao();

    public abstract MapFloorDao floorDao();

    public abstract MapColumnDao columnDao();

    public abstract BeaconMapDataDao beaconDao();

    public abstract PoiQuery poiDao();

    public abstract ScopeAccess shoppingMallDao();

    public abstract StatisticInfoDao statisticDao();

    public abstract UserCheckinDao userCheckinLocationDao();
}

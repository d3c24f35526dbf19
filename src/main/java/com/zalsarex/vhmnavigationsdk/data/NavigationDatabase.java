package com.zalsarex.vhmnavigationsdk.data;

import androidx.room.RoomDatabase;

import dao.BeaconDao;
import app.database.dao.BeaconMapDataDao;
import app.database.dao.MapAreaDao;
import app.database.dao.MapColumnDao;
import app.database.dao.MapFloorDao;
import app.database.dao.PoiQuery;
import app.database.dao.ScopeAccess;
import dao.SettingsDao;

/**
 * Room database for navigation data; Room generates the implementation of these DAO getters.
 */
public abstract class NavigationDatabase extends RoomDatabase {
    public abstract MapAreaDao getAreaDao();

    public abstract MapFloorDao getFloorDao();

    public abstract MapColumnDao getMapDao();

    public abstract BeaconMapDataDao getLocationDao();

    public abstract SettingsDao getCacheDao();

    public abstract BeaconDao getBeaconDao();

    public abstract ScopeAccess getSettingsDao();

    public abstract PoiQuery getTrackingDao();
}

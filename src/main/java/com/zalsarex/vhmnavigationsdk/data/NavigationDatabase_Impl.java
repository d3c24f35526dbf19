/*
 * Keeps a local SQLite store of nine tables through Room, holding check-ins, store records, map
 * areas, columns, beacons, floors, POIs, shopping malls and statistics. createOpenHelper wires a
 * RoomOpenHelper delegate that creates or drops the tables, checks each table's columns against a
 * fixed expected layout, and on open records the connection and starts the InvalidationTracker,
 * which createInvalidationTracker builds over the same nine table names. Each DAO accessor builds
 * its object once, lazily, under a lock on this database, and later calls return that cached
 * instance. clearAllTables empties every table inside a single transaction.
 */
package com.zalsarex.vhmnavigationsdk.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.location.NoResultBinding;

import app.database.dao.BeaconMapDataDao;
import app.database.dao.MapAreaDao;
import app.database.dao.MapColumnDao;
import app.database.dao.MapColumnDaoImpl;
import app.database.dao.MapDataDao;
import app.database.dao.MapFloorDao;
import app.database.dao.AppMapFloorDao2;
import app.database.dao.PoiQuery;
import app.database.dao.ScopeAccess;
import app.database.dao.StatisticInfoDao;
import app.database.dao.ShopListBinding;
import app.database.dao.StoreInfoDao;
import app.database.dao.UserCheckinDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Concrete NavigationDatabase that supplies the open helper, the invalidation tracker, the
 * migration and converter metadata, and the DAO accessors declared abstract by its parent.
 */
public final class NavigationDatabase_Impl extends NavigationDatabase {
    /**
     * Each DAO field starts null and is written only inside its accessor's synchronized block;
     * volatile makes the unlocked first read in the accessor see a fully constructed object once
     * any thread has stored it.
     */
    public volatile MapDataDao _mapDataDao;

    /**
     * Returned by columnDao as MapColumnDao, so MapColumnDaoImpl must implement that interface.
     */
    public volatile MapColumnDaoImpl _mapColumnDao;

    /**
     * Returned by beaconDao as BeaconMapDataDao; the field's declared type is NoResultBinding, not
     * the interface.
     */
    public volatile NoResultBinding _beaconMapDataDao;

    /**
     * Filled by floorDao and handed out as MapFloorDao.
     */
    public volatile AppMapFloorDao2 _mapFloorDao;

    /**
     * Filled by poiDao with a MapDataDao built with 1 and returned as PoiQuery.
     */
    public volatile MapDataDao _mapPoiDao;

    /**
     * Filled by shoppingMallDao with a MapDataDao built with 2 and returned as ScopeAccess;
     * areaDao, poiDao and this accessor therefore hold three distinct MapDataDao objects.
     */
    public volatile MapDataDao _shoppingMallDataDao;

    /**
     * Filled by statisticDao and returned as StatisticInfoDao, a separate object from the one in
     * _beaconMapDataDao.
     */
    public volatile NoResultBinding _statisticInfoDao;

    /**
     * Filled by userCheckinLocationDao with a ShopListBinding returned as UserCheckinDao.
     */
    public volatile ShopListBinding _userCheckinLocationDao;

    /**
     * Deletes every row from all nine tables while keeping their definitions, so the schema and
     * room_master_table survive and the next open sees no version change.
     */
    @Override
    public void clearAllTables() {
        // Room rejects this call on the main thread unless the database builder allowed
        // main-thread queries, because the deletes below block on disk I/O.
        super.assertNotMainThread();
        // Fetching the writable database can open the file for the first time, which runs the
        // delegate's create or migrate path before any DELETE executes.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction goes through RoomDatabase rather than _db directly, so Room's own
            // transaction bookkeeping sees it.
            super.beginTransaction();
            // The order has no constraint effect: validation expects no foreign keys on any table,
            // so no delete can be blocked by another table's rows.
            for (String _table : new String[] {"UserCheckinLocation", "StoreInfo", "MapArea", "MapColumn", "BeaconMapData", "MapFloor", "MapPOI", "ShoppingMallData", "StatisticInfo"}) {
                // Table names come only from the fixed array, never from input.
                // UserCheckinLocation uses AUTOINCREMENT, and SQLite keeps its counter in
                // sqlite_sequence, which DELETE leaves untouched; if the largest id was 57, the
                // next inserted row gets 58, not 1.
                _db.execSQL("DELETE FROM `" + _table + "`");
            }
            // Reached only if all nine DELETE statements succeed; an exception skips it, so
            // endTransaction rolls everything back and no table is left half cleared.
            super.setTransactionSuccessful();
        } finally {
            // In finally so the transaction is always closed, whether it commits or rolls back;
            // leaving it open would hold the write lock on the connection.
            super.endTransaction();
        }
    }

    /**
     * Builds the SupportSQLiteOpenHelper that Room opens the database through. The RoomOpenHelper
     * wrapper is passed as the SQLite callback, so create, upgrade and open events reach the
     * delegate below, and schema version 2 is handed to the delegate.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The first hash string after the delegate is identical to the one written into
        // room_master_table in createAllTables, so a file created here matches on its next open;
        // RoomOpenHelper compares the stored value against it to detect schema drift.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            // Runs on a brand-new file. IF NOT EXISTS lets it run over existing tables without
            // failing, and each column's type and nullability must match what onValidateSchema
            // expects, or validation fails on that table.
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // id is the rowid alias with AUTOINCREMENT. name and isParking are the only
                // nullable columns here; isParking is stored as INTEGER and may be NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UserCheckinLocation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `floorLevel` INTEGER NOT NULL, `shoppingMallId` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `name` TEXT, `isParking` INTEGER)");
                // id is a TEXT primary key, so inserting an existing id conflicts. Only keyword
                // and shortMessage may be NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StoreInfo` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `keyword` TEXT, `shortMessage` TEXT, `type` TEXT NOT NULL, `shoppingMallId` TEXT NOT NULL, `floorLevel` INTEGER NOT NULL, `imageCover` TEXT NOT NULL, `logo` TEXT NOT NULL, `lstImage` TEXT NOT NULL, `vote` REAL NOT NULL, `people` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The underscore-prefixed AreaFeature_ and floor_ columns hold flattened nested
                // values in the same row; AreaFeature_geometry and floor_id are NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MapArea` (`id` TEXT NOT NULL, `vcrAreaId` TEXT, `links` TEXT, `name` TEXT NOT NULL, `keywords` TEXT, `shortMsg` TEXT, `brand` TEXT, `type` TEXT, `areaMeters` REAL NOT NULL, `color` TEXT, `imageUrl` TEXT, `description` TEXT, `centerId` TEXT, `vcrCenterSlug` TEXT, `rating` REAL NOT NULL, `countRating` INTEGER NOT NULL, `AreaFeature_geometry` TEXT NOT NULL, `AreaFeature_type` TEXT, `floor_id` TEXT NOT NULL, `floor_level` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Unlike the other tables, the mall reference column here is spelled
                // shoppingMalId; queries must use that exact name.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MapColumn` (`id` TEXT NOT NULL, `shoppingMalId` TEXT, `floorId` TEXT, `bearing` REAL NOT NULL, `data` TEXT, `midPointMap` TEXT, PRIMARY KEY(`id`))");
                // The key is the triple (uuid, major, minor), and id is a nullable non-key column.
                // Rows with uuid U, major 1, minor 2 and with uuid U, major 1, minor 3 are
                // distinct, even if they share the same id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BeaconMapData` (`id` TEXT, `major` INTEGER NOT NULL, `minor` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `centerId` TEXT, `updatedAt` INTEGER, `updatedPeriod` INTEGER, `batteryLevel` INTEGER, `feature_geometry` TEXT NOT NULL, `floor_id` TEXT NOT NULL, `floor_level` INTEGER NOT NULL, PRIMARY KEY(`uuid`, `major`, `minor`))");
                // Four NOT NULL mapDataLastUpdated_ integers and a nullable mapCenter_lat and
                // mapCenter_lng pair store nested values as flat columns on each floor row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MapFloor` (`id` TEXT NOT NULL, `bearing` REAL NOT NULL, `bitmapHeight` INTEGER NOT NULL, `bitmapWidth` INTEGER NOT NULL, `level` INTEGER NOT NULL, `heightMeters` REAL, `widthMeters` REAL, `mapUrl` TEXT, `centerId` TEXT, `mapDataLastUpdated_lastUpdatedPicture` INTEGER NOT NULL, `mapDataLastUpdated_lastUpdatedArea` INTEGER NOT NULL, `mapDataLastUpdated_lastUpdatedPoint` INTEGER NOT NULL, `mapDataLastUpdated_lastUpdatedBeacon` INTEGER NOT NULL, `mapCenter_lat` REAL, `mapCenter_lng` REAL, PRIMARY KEY(`id`))");
                // The composite key (id, floor_id) lets the same POI id appear once per floor; a
                // second row with the same id and the same floor_id conflicts.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MapPOI` (`id` TEXT NOT NULL, `links` TEXT, `centerId` TEXT, `floor_id` TEXT NOT NULL, `floor_level` INTEGER NOT NULL, `area_id` TEXT, `area_type` TEXT, `feature_geometry` TEXT NOT NULL, `feature_Properties_floor` TEXT, `feature_Properties_id` TEXT, `feature_Properties_links` TEXT, PRIMARY KEY(`id`, `floor_id`))");
                // code and name are required, and vcrId, slug and feature_geometry may be NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ShoppingMallData` (`id` TEXT NOT NULL, `vcrId` INTEGER, `slug` TEXT, `code` INTEGER NOT NULL, `name` TEXT NOT NULL, `feature_geometry` TEXT, PRIMARY KEY(`id`))");
                // The key (shoppingMallId, statisticType) allows at most one row per mall per
                // statistic type.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StatisticInfo` (`shoppingMallId` TEXT NOT NULL, `statisticType` TEXT NOT NULL, `count` INTEGER NOT NULL, `statisticLocations` TEXT, `timeUpdate` INTEGER NOT NULL, PRIMARY KEY(`shoppingMallId`, `statisticType`))");
                // room_master_table is created alongside the data tables but is never listed in
                // dropAllTables, clearAllTables or the tracker.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keyed on id 42 keeps exactly one row; rerunning it overwrites
                // the stored hash instead of adding a second row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '83b90f8bd027034e2b9fb598c8a193c6')");
            }

            // Drops the nine data tables when Room discards the schema instead of migrating it. IF
            // EXISTS turns each drop into a no-op for a missing table, so a partly built schema
            // does not throw.
            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `UserCheckinLocation`");
                _db.execSQL("DROP TABLE IF EXISTS `StoreInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `MapArea`");
                _db.execSQL("DROP TABLE IF EXISTS `MapColumn`");
                _db.execSQL("DROP TABLE IF EXISTS `BeaconMapData`");
                _db.execSQL("DROP TABLE IF EXISTS `MapFloor`");
                _db.execSQL("DROP TABLE IF EXISTS `MapPOI`");
                _db.execSQL("DROP TABLE IF EXISTS `ShoppingMallData`");
                _db.execSQL("DROP TABLE IF EXISTS `StatisticInfo`");
                // Reads mCallbacks from the enclosing RoomDatabase; it is null when the builder
                // registered no callbacks.
                final List<? extends RoomDatabase.Callback> _callbacks = NavigationDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    // callbacks do nothing on this event; each entry is only checked for null
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(_callbacks.get(_i));
                    }
                }
            }

            // Invoked after createAllTables on a new file; the database is not stored in mDatabase
            // here, since that happens in onOpen.
            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = NavigationDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    // callbacks do nothing on this event; each entry is only checked for null
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(_callbacks.get(_i));
                    }
                }
            }

            // The open database is stored before internalInitInvalidationTracker and callbacks run, so
            // callbacks and anything it touches already see a live database.
            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                NavigationDatabase_Impl.this.mDatabase = db;
                // Sets up change tracking on this connection for the tables named in
                // createInvalidationTracker; observers get no table-change notifications until
                // this has run.
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = NavigationDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // Every registered callback receives the same connection in registration
                        // order; an exception from one stops the loop and propagates out of the
                        // open.
                        _callbacks.get(_i).onOpen(db);
                    }
                }
            }

            // Nothing runs after migrations complete; schema checking is done separately in
            // onValidateSchema.
            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            // Runs before migrations alter tables. dropFtsSyncTriggers removes Room's FTS
            // content-sync triggers; the shadow-table map in createInvalidationTracker is empty,
            // so this schema declares no FTS tables whose triggers it would remove.
            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // For each table in turn, builds the expected TableInfo, reads the real one with
            // TableInfo.read, and returns a failing result at the first table that differs, so
            // later tables are not checked. The Column arguments are name, SQL type, not-null,
            // primary-key position, default and origin; position 0 means not in the key, and 1, 2,
            // 3 give the key order. RoomOpenHelper raises an error carrying the failure message.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // Capacity 8 matches the eight columns put below; id is primary-key position 1 and
                // matches the INTEGER PRIMARY KEY in createAllTables.
                final HashMap<String, TableInfo.Column> _columnsUserCheckinLocation = new HashMap<String, TableInfo.Column>(8);
                _columnsUserCheckinLocation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserCheckinLocation.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserCheckinLocation.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserCheckinLocation.put("floorLevel", new TableInfo.Column("floorLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserCheckinLocation.put("shoppingMallId", new TableInfo.Column("shoppingMallId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserCheckinLocation.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserCheckinLocation.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserCheckinLocation.put("isParking", new TableInfo.Column("isParking", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty sets mean the expected table has no foreign keys and no indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserCheckinLocation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserCheckinLocation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserCheckinLocation = new TableInfo("UserCheckinLocation", _columnsUserCheckinLocation, _foreignKeysUserCheckinLocation, _indicesUserCheckinLocation);
                // Reads the live table's columns, keys and indices from SQLite; a missing table
                // yields a TableInfo with no columns, which fails the comparison.
                final TableInfo _existingUserCheckinLocation = TableInfo.read(db, "UserCheckinLocation");
                if (!_infoUserCheckinLocation.equals(_existingUserCheckinLocation)) {
                    // The message names the table and its entity class, followed by the expected
                    // and found layouts, so a mismatch such as a column whose not-null flag
                    // changed shows up in the two printed descriptions.
                    return new RoomOpenHelper.ValidationResult(false, "UserCheckinLocation(com.zalsarex.vhmnavigationsdk.data.entity.user.UserCheckinLocationData).\n"
                            + " Expected:\n" + _infoUserCheckinLocation + "\n"
                            + " Found:\n" + _existingUserCheckinLocation);
                }
                // Thirteen columns; only keyword and shortMessage carry false for not-null,
                // matching the two nullable TEXT columns in the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsStoreInfo = new HashMap<String, TableInfo.Column>(13);
                _columnsStoreInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStoreInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStoreInfo.put("keyword", new TableInfo.Column("keyword", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStoreInfo.put("shortMessage", new TableInfo.Column("shortMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStoreInfo.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStoreInfo.put("shoppingMallId", new TableInfo.Column("shoppingMallId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStoreInfo.put("floorLevel", new TableInfo.Column("floorLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStoreInfo.put("imageCover", new TableInfo.Column("imageCover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStoreInfo.put("logo", new TableInfo.Column("logo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStoreInfo.put("lstImage", new TableInfo.Column("lstImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStoreInfo.put("vote", new TableInfo.Column("vote", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStoreInfo.put("people", new TableInfo.Column("people", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStoreInfo.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStoreInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStoreInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStoreInfo = new TableInfo("StoreInfo", _columnsStoreInfo, _foreignKeysStoreInfo, _indicesStoreInfo);
                final TableInfo _existingStoreInfo = TableInfo.read(db, "StoreInfo");
                if (!_infoStoreInfo.equals(_existingStoreInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "StoreInfo(com.zalsarex.vhmnavigationsdk.data.entity.store.StoreInfo).\n"
                            + " Expected:\n" + _infoStoreInfo + "\n"
                            + " Found:\n" + _existingStoreInfo);
                }
                // Twenty columns; areaMeters, rating and countRating are not-null numbers, so a
                // row cannot leave them empty.
                final HashMap<String, TableInfo.Column> _columnsMapArea = new HashMap<String, TableInfo.Column>(20);
                _columnsMapArea.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapArea.put("vcrAreaId", new TableInfo.Column("vcrAreaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapArea.put("links", new TableInfo.Column("links", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapArea.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapArea.put("keywords", new TableInfo.Column("keywords", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapArea.put("shortMsg", new TableInfo.Column("shortMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapArea.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapArea.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapArea.put("areaMeters", new TableInfo.Column("areaMeters", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapArea.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapArea.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapArea.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapArea.put("centerId", new TableInfo.Column("centerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapArea.put("vcrCenterSlug", new TableInfo.Column("vcrCenterSlug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapArea.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapArea.put("countRating", new TableInfo.Column("countRating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapArea.put("AreaFeature_geometry", new TableInfo.Column("AreaFeature_geometry", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapArea.put("AreaFeature_type", new TableInfo.Column("AreaFeature_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapArea.put("floor_id", new TableInfo.Column("floor_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapArea.put("floor_level", new TableInfo.Column("floor_level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMapArea = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMapArea = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMapArea = new TableInfo("MapArea", _columnsMapArea, _foreignKeysMapArea, _indicesMapArea);
                final TableInfo _existingMapArea = TableInfo.read(db, "MapArea");
                if (!_infoMapArea.equals(_existingMapArea)) {
                    return new RoomOpenHelper.ValidationResult(false, "MapArea(com.zalsarex.vhmnavigationsdk.data.entity.map.area.MapArea).\n"
                            + " Expected:\n" + _infoMapArea + "\n"
                            + " Found:\n" + _existingMapArea);
                }
                // MapColumn's check uses the same shoppingMalId spelling as its CREATE statement,
                // so renaming it in only one place fails validation.
                final HashMap<String, TableInfo.Column> _columnsMapColumn = new HashMap<String, TableInfo.Column>(6);
                _columnsMapColumn.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapColumn.put("shoppingMalId", new TableInfo.Column("shoppingMalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapColumn.put("floorId", new TableInfo.Column("floorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapColumn.put("bearing", new TableInfo.Column("bearing", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapColumn.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapColumn.put("midPointMap", new TableInfo.Column("midPointMap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMapColumn = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMapColumn = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMapColumn = new TableInfo("MapColumn", _columnsMapColumn, _foreignKeysMapColumn, _indicesMapColumn);
                final TableInfo _existingMapColumn = TableInfo.read(db, "MapColumn");
                if (!_infoMapColumn.equals(_existingMapColumn)) {
                    return new RoomOpenHelper.ValidationResult(false, "MapColumn(com.zalsarex.vhmnavigationsdk.data.entity.map.area.column.MapColumn).\n"
                            + " Expected:\n" + _infoMapColumn + "\n"
                            + " Found:\n" + _existingMapColumn);
                }
                // Positions uuid 1, major 2, minor 3 follow PRIMARY KEY(uuid, major, minor), not
                // the column order; id has position 0 and not-null false, so it is a plain
                // nullable column.
                final HashMap<String, TableInfo.Column> _columnsBeaconMapData = new HashMap<String, TableInfo.Column>(11);
                _columnsBeaconMapData.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBeaconMapData.put("major", new TableInfo.Column("major", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBeaconMapData.put("minor", new TableInfo.Column("minor", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBeaconMapData.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBeaconMapData.put("centerId", new TableInfo.Column("centerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBeaconMapData.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBeaconMapData.put("updatedPeriod", new TableInfo.Column("updatedPeriod", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBeaconMapData.put("batteryLevel", new TableInfo.Column("batteryLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBeaconMapData.put("feature_geometry", new TableInfo.Column("feature_geometry", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBeaconMapData.put("floor_id", new TableInfo.Column("floor_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBeaconMapData.put("floor_level", new TableInfo.Column("floor_level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBeaconMapData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBeaconMapData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBeaconMapData = new TableInfo("BeaconMapData", _columnsBeaconMapData, _foreignKeysBeaconMapData, _indicesBeaconMapData);
                final TableInfo _existingBeaconMapData = TableInfo.read(db, "BeaconMapData");
                if (!_infoBeaconMapData.equals(_existingBeaconMapData)) {
                    return new RoomOpenHelper.ValidationResult(false, "BeaconMapData(com.zalsarex.vhmnavigationsdk.data.entity.map.beacon.BeaconMapData).\n"
                            + " Expected:\n" + _infoBeaconMapData + "\n"
                            + " Found:\n" + _existingBeaconMapData);
                }
                // Fifteen columns, including the four mapDataLastUpdated_ integers marked not-null
                // and the nullable mapCenter_ pair.
                final HashMap<String, TableInfo.Column> _columnsMapFloor = new HashMap<String, TableInfo.Column>(15);
                _columnsMapFloor.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapFloor.put("bearing", new TableInfo.Column("bearing", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapFloor.put("bitmapHeight", new TableInfo.Column("bitmapHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapFloor.put("bitmapWidth", new TableInfo.Column("bitmapWidth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapFloor.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapFloor.put("heightMeters", new TableInfo.Column("heightMeters", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapFloor.put("widthMeters", new TableInfo.Column("widthMeters", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapFloor.put("mapUrl", new TableInfo.Column("mapUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapFloor.put("centerId", new TableInfo.Column("centerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapFloor.put("mapDataLastUpdated_lastUpdatedPicture", new TableInfo.Column("mapDataLastUpdated_lastUpdatedPicture", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapFloor.put("mapDataLastUpdated_lastUpdatedArea", new TableInfo.Column("mapDataLastUpdated_lastUpdatedArea", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapFloor.put("mapDataLastUpdated_lastUpdatedPoint", new TableInfo.Column("mapDataLastUpdated_lastUpdatedPoint", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapFloor.put("mapDataLastUpdated_lastUpdatedBeacon", new TableInfo.Column("mapDataLastUpdated_lastUpdatedBeacon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapFloor.put("mapCenter_lat", new TableInfo.Column("mapCenter_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapFloor.put("mapCenter_lng", new TableInfo.Column("mapCenter_lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMapFloor = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMapFloor = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMapFloor = new TableInfo("MapFloor", _columnsMapFloor, _foreignKeysMapFloor, _indicesMapFloor);
                final TableInfo _existingMapFloor = TableInfo.read(db, "MapFloor");
                if (!_infoMapFloor.equals(_existingMapFloor)) {
                    return new RoomOpenHelper.ValidationResult(false, "MapFloor(com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloor).\n"
                            + " Expected:\n" + _infoMapFloor + "\n"
                            + " Found:\n" + _existingMapFloor);
                }
                // id has position 1 and floor_id position 2, matching PRIMARY KEY(id, floor_id).
                final HashMap<String, TableInfo.Column> _columnsMapPOI = new HashMap<String, TableInfo.Column>(11);
                _columnsMapPOI.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapPOI.put("links", new TableInfo.Column("links", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapPOI.put("centerId", new TableInfo.Column("centerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapPOI.put("floor_id", new TableInfo.Column("floor_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapPOI.put("floor_level", new TableInfo.Column("floor_level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapPOI.put("area_id", new TableInfo.Column("area_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapPOI.put("area_type", new TableInfo.Column("area_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapPOI.put("feature_geometry", new TableInfo.Column("feature_geometry", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapPOI.put("feature_Properties_floor", new TableInfo.Column("feature_Properties_floor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapPOI.put("feature_Properties_id", new TableInfo.Column("feature_Properties_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapPOI.put("feature_Properties_links", new TableInfo.Column("feature_Properties_links", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMapPOI = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMapPOI = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMapPOI = new TableInfo("MapPOI", _columnsMapPOI, _foreignKeysMapPOI, _indicesMapPOI);
                final TableInfo _existingMapPOI = TableInfo.read(db, "MapPOI");
                if (!_infoMapPOI.equals(_existingMapPOI)) {
                    return new RoomOpenHelper.ValidationResult(false, "MapPOI(com.zalsarex.vhmnavigationsdk.data.entity.map.poi.MapPOI).\n"
                            + " Expected:\n" + _infoMapPOI + "\n"
                            + " Found:\n" + _existingMapPOI);
                }
                // Six columns; code and name are the only not-null ones besides the key.
                final HashMap<String, TableInfo.Column> _columnsShoppingMallData = new HashMap<String, TableInfo.Column>(6);
                _columnsShoppingMallData.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShoppingMallData.put("vcrId", new TableInfo.Column("vcrId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShoppingMallData.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShoppingMallData.put("code", new TableInfo.Column("code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShoppingMallData.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShoppingMallData.put("feature_geometry", new TableInfo.Column("feature_geometry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysShoppingMallData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesShoppingMallData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoShoppingMallData = new TableInfo("ShoppingMallData", _columnsShoppingMallData, _foreignKeysShoppingMallData, _indicesShoppingMallData);
                final TableInfo _existingShoppingMallData = TableInfo.read(db, "ShoppingMallData");
                if (!_infoShoppingMallData.equals(_existingShoppingMallData)) {
                    return new RoomOpenHelper.ValidationResult(false, "ShoppingMallData(com.zalsarex.vhmnavigationsdk.data.entity.map.shoppingmall.ShoppingMallData).\n"
                            + " Expected:\n" + _infoShoppingMallData + "\n"
                            + " Found:\n" + _existingShoppingMallData);
                }
                // shoppingMallId position 1 and statisticType position 2 form the composite key;
                // statisticLocations is the only nullable column.
                final HashMap<String, TableInfo.Column> _columnsStatisticInfo = new HashMap<String, TableInfo.Column>(5);
                _columnsStatisticInfo.put("shoppingMallId", new TableInfo.Column("shoppingMallId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStatisticInfo.put("statisticType", new TableInfo.Column("statisticType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStatisticInfo.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStatisticInfo.put("statisticLocations", new TableInfo.Column("statisticLocations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStatisticInfo.put("timeUpdate", new TableInfo.Column("timeUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStatisticInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStatisticInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStatisticInfo = new TableInfo("StatisticInfo", _columnsStatisticInfo, _foreignKeysStatisticInfo, _indicesStatisticInfo);
                final TableInfo _existingStatisticInfo = TableInfo.read(db, "StatisticInfo");
                if (!_infoStatisticInfo.equals(_existingStatisticInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "StatisticInfo(com.zalsarex.vhmnavigationsdk.data.entity.statistic.StatisticInfo).\n"
                            + " Expected:\n" + _infoStatisticInfo + "\n"
                            + " Found:\n" + _existingStatisticInfo);
                }
                // Reached only after all nine tables matched their expected layouts.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "83b90f8bd027034e2b9fb598c8a193c6", "20b5fcbb84e2e1a874825e362a0e42d6");
        // The file name comes from the Room configuration; for an in-memory database that name is
        // null. The RoomOpenHelper is set as the callback, so SQLite lifecycle events reach the
        // delegate.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelper).build();
        // The factory chosen when the database was built decides which SQLite implementation backs
        // the helper.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Creates the tracker observers use to learn which tables changed. Each name must match a
     * CREATE statement exactly; a table left out here would never notify observers of writes to
     * it.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserCheckinLocation","StoreInfo","MapArea","MapColumn","BeaconMapData","MapFloor","MapPOI","ShoppingMallData","StatisticInfo");
    }

    /**
     * The schema declares no automatic migrations, so the returned list is empty whatever specs
     * are passed in.
     */
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    /**
     * Returns an empty set, so the builder must supply no AutoMigrationSpec instances.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * Lists, for each DAO interface, the type converters it needs from the builder. Every list is
     * empty, so none requires a converter supplied at build time.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(MapAreaDao.class, Collections.emptyList());
        _typeConvertersMap.put(MapColumnDao.class, Collections.emptyList());
        _typeConvertersMap.put(BeaconMapDataDao.class, Collections.emptyList());
        _typeConvertersMap.put(MapFloorDao.class, Collections.emptyList());
        _typeConvertersMap.put(PoiQuery.class, Collections.emptyList());
        _typeConvertersMap.put(ScopeAccess.class, Collections.emptyList());
        _typeConvertersMap.put(StoreInfoDao.class, Collections.emptyList());
        _typeConvertersMap.put(UserCheckinDao.class, Collections.emptyList());
        _typeConvertersMap.put(StatisticInfoDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * Double-checked lazy creation: the unlocked read returns the cached object once it exists. If
     * two threads both see null, one builds the object under the lock, and the other then finds it
     * set and returns the same instance.
     */
    @Override
    public MapAreaDao areaDao() {
        if (_mapDataDao != null) {
            return _mapDataDao;
        } else {
            synchronized(this) {
                if(_mapDataDao == null) {
                    // The MapDataDao built with 0 is handed out as MapAreaDao; poiDao and
                    // shoppingMallDao build their own instances with 1 and 2.
                    _mapDataDao = new MapDataDao(this, 0);
                }
                return _mapDataDao;
            }
        }
    }

    /**
     * Same lazy single-instance pattern as areaDao, returning the object as BeaconMapDataDao.
     */
    @Override
    public BeaconMapDataDao beaconDao() {
        if (_beaconMapDataDao != null) {
            return _beaconMapDataDao;
        } else {
            synchronized(this) {
                if(_beaconMapDataDao == null) {
                    // Built with 1 here and with 2 in statisticDao, giving two separate
                    // instances of the same class.
                    _beaconMapDataDao = new NoResultBinding(this, 1);
                }
                return _beaconMapDataDao;
            }
        }
    }

    /**
     * Same lazy pattern; the MapColumnDaoImpl takes only the database, with no extra argument.
     */
    @Override
    public MapColumnDao columnDao() {
        if (_mapColumnDao != null) {
            return _mapColumnDao;
        } else {
            synchronized(this) {
                if(_mapColumnDao == null) {
                    _mapColumnDao = new MapColumnDaoImpl(this);
                }
                return _mapColumnDao;
            }
        }
    }

    /**
     * Same lazy pattern; AppMapFloorDao2 is returned through the MapFloorDao interface.
     */
    @Override
    public MapFloorDao floorDao() {
        if (_mapFloorDao != null) {
            return _mapFloorDao;
        } else {
            synchronized(this) {
                if(_mapFloorDao == null) {
                    _mapFloorDao = new AppMapFloorDao2(this);
                }
                return _mapFloorDao;
            }
        }
    }

    /**
     * Same lazy pattern; returns the MapDataDao stored in _mapPoiDao as PoiQuery.
     */
    @Override
    public PoiQuery poiDao() {
        if (_mapPoiDao != null) {
            return _mapPoiDao;
        } else {
            synchronized(this) {
                if(_mapPoiDao == null) {
                    // A separate instance from the one in areaDao, held in its own field, so
                    // the two never share state through this class.
                    _mapPoiDao = new MapDataDao(this, 1);
                }
                return _mapPoiDao;
            }
        }
    }

    /**
     * Same lazy pattern; returns the MapDataDao stored in _shoppingMallDataDao as ScopeAccess.
     */
    @Override
    public ScopeAccess shoppingMallDao() {
        if (_shoppingMallDataDao != null) {
            return _shoppingMallDataDao;
        } else {
            synchronized(this) {
                if(_shoppingMallDataDao == null) {
                    // Built with 2, the third MapDataDao held by this database, cached separately
                    // from the instances behind areaDao and poiDao.
                    _shoppingMallDataDao = new MapDataDao(this, 2);
                }
                return _shoppingMallDataDao;
            }
        }
    }

    /**
     * Same lazy pattern; returns the NoResultBinding stored in _statisticInfoDao as
     * StatisticInfoDao.
     */
    @Override
    public StatisticInfoDao statisticDao() {
        if (_statisticInfoDao != null) {
            return _statisticInfoDao;
        } else {
            synchronized(this) {
                if(_statisticInfoDao == null) {
                    _statisticInfoDao = new NoResultBinding(this, 2);
                }
                return _statisticInfoDao;
            }
        }
    }

    /**
     * Same lazy pattern; the ShopListBinding takes only the database and is returned as
     * UserCheckinDao.
     */
    @Override
    public UserCheckinDao userCheckinLocationDao() {
        if (_userCheckinLocationDao != null) {
            return _userCheckinLocationDao;
        } else {
            synchronized(this) {
                if(_userCheckinLocationDao == null) {
                    _userCheckinLocationDao = new ShopListBinding(this);
                }
                return _userCheckinLocationDao;
            }
        }
    }
}

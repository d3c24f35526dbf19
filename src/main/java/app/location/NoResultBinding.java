/*
 * Serves two unrelated roles chosen by kind: a Room data access object for beacon map data and
 * statistic rows, and a holder for views found in two layouts. The database constructor fills the
 * four Object fields with a RoomDatabase, an insert adapter, a type converter and a pooled
 * statement. The view constructor stores a root view and child views in the same fields. Each
 * method casts those fields to the type its role expects, so database calls on a view instance
 * fail with ClassCastException.
 */
package app.location;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalsarex.vhmnavigationsdk.data.NavigationDatabase;
import com.zalsarex.vhmnavigationsdk.data.api.request.StatisticLocationRequest;
import com.zalsarex.vhmnavigationsdk.data.entity.map.beacon.BeaconFeature;
import com.zalsarex.vhmnavigationsdk.data.entity.map.beacon.BeaconFeatureTypeConverter;
import com.zalsarex.vhmnavigationsdk.data.entity.map.beacon.BeaconGeometry;
import com.zalsarex.vhmnavigationsdk.data.entity.map.beacon.BeaconMapData;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloorInfo;
import com.zalsarex.vhmnavigationsdk.data.entity.statistic.ListStatisticLocationRequestTypeConverter;
import com.zalsarex.vhmnavigationsdk.data.entity.statistic.StatisticInfo;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.database.dao.BeaconAndMallInsertAdapter;
import app.database.dao.BeaconMapDataDao;
import app.database.dao.BeaconOrStatisticDeleteStatement;
import app.database.dao.StatisticInfoDao;
import app.database.dao.StatisticInfoInsertAdapter;

import androidx.viewbinding.ViewBindings;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import vn.syrimex.welrerix.app.R;

// What the fields hold depends on kind: a database with its helpers or a view binding.
public final class NoResultBinding implements BeaconMapDataDao, StatisticInfoDao {
    /**
     * The database constructor sends 2 to the statistic helpers and any other value to the beacon
     * helpers. The bind methods use 7 and 8, and insertAll treats 1 as beacons and every other
     * value as statistics.
     */
    public final int kind;
    /**
     * A RoomDatabase for database instances, or the root view for bound layouts.
     */
    public Object database;
    /**
     * An insert adapter, or in a binding the error text view (search layout) or the root layout
     * again (empty layout).
     */
    public Object dao;
    /**
     * A converter that turns stored strings back into a list or a geometry, or in a binding the
     * edit text or the image view.
     */
    public Object converter;
    /**
     * A statement acquired and released around each call, or in a binding the title text view or
     * the query text view.
     */
    public Object statementPool;

    /**
     * Kind 2 wires the statistic list converter, the statistic insert adapter and statement
     * variant 1. Every other kind, including 1, wires the beacon converter, the beacon adapter and
     * variant 0. Both adapters receive this instance.
     */
    public NoResultBinding(NavigationDatabase navigationDatabase, int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                converter = new ListStatisticLocationRequestTypeConverter();
                database = navigationDatabase;
                new AtomicBoolean(false);
                new AtomicBoolean(false);
                dao = new StatisticInfoInsertAdapter(this, navigationDatabase);
                new AtomicBoolean(false);
                new AtomicBoolean(false);
                statementPool = new BeaconOrStatisticDeleteStatement(navigationDatabase, 1);
                new AtomicBoolean(false);
                break;

            default:
                converter = new BeaconFeatureTypeConverter();
                database = navigationDatabase;
                new AtomicBoolean(false);
                new AtomicBoolean(false);
                dao = new BeaconAndMallInsertAdapter(this, navigationDatabase, 1);
                new AtomicBoolean(false);
                new AtomicBoolean(false);
                statementPool = new BeaconOrStatisticDeleteStatement(navigationDatabase, 0);
                break;
        }
    }

    /**
     * Stores views by position: root in database, rootBinding in converter, txtQueryText in dao
     * and txtContent in statementPool, with id becoming kind.
     */
    public NoResultBinding(ViewGroup root, Object rootBinding, View txtQueryText, View txtContent, int id) {
        kind = id;
        database = root;
        converter = rootBinding;
        dao = txtQueryText;
        statementPool = txtContent;
    }

    /**
     * Looks up editText, txtError and txtTitle in order and stops at the first missing one. id is
     * reassigned before each lookup, so the exception names that view. The root must be a
     * LinearLayout, or the cast throws.
     */
    public static NoResultBinding bindSearchLayout(View rootView) {
        int id = R.id.editText;
        EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (editText != null) {
            id = R.id.txtError;
            TextView txtError = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtError != null) {
                id = R.id.txtTitle;
                TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (txtTitle != null) {
                    return new NoResultBinding((LinearLayout) rootView, editText, txtError, txtTitle, 7);
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the last id tried into
        // its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Needs imgNoResult and txtQueryText under a ConstraintLayout root. The root is passed twice,
     * so it lands in both database and dao.
     */
    public static NoResultBinding bindEmptyLayout(View rootView) {
        int id = R.id.imgNoResult;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            // The root is cast only after the image is found, so a missing image is reported
            // before a wrong root type.
            ConstraintLayout cl = (ConstraintLayout) rootView;
            id = R.id.txtQueryText;
            TextView txtQueryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtQueryText != null) {
                return new NoResultBinding(cl, imageView, cl, txtQueryText, 8);
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Every branch returns database cast the same way, so this needs a ConstraintLayout root; the
     * LinearLayout root from bindSearchLayout fails the cast.
     */
    public ConstraintLayout getRootLayout() {
        switch (kind) {
            case 4:
                return (ConstraintLayout) database;
            case 5:
                return (ConstraintLayout) database;
            case 6:
                return (ConstraintLayout) database;
            default:
                return (ConstraintLayout) database;
        }
    }

    /**
     * Kind 1 casts the array to BeaconMapData[] and uses the beacon adapter, and any other kind
     * treats it as StatisticInfo[]. Each batch runs in one transaction, so a failure mid-insert
     * skips setTransactionSuccessful and endTransaction rolls the batch back.
     */
    @Override
    public void insertAll(Object[] objects) {
        switch (kind) {
            case 1:
                BeaconMapData[] beaconList = (BeaconMapData[]) objects;
                ((RoomDatabase) database).assertNotMainThread();
                ((RoomDatabase) database).beginTransaction();
                try {
                    ((BeaconAndMallInsertAdapter) dao).insert(beaconList);
                    ((RoomDatabase) database).setTransactionSuccessful();
                    // A break inside try still runs finally, so endTransaction closes the
                    // transaction before the switch is left. Without the break, control would fall
                    // into the statistic branch.
                    break;
                } finally {
                    ((RoomDatabase) database).endTransaction();
                }
            default:
                StatisticInfo[] list = (StatisticInfo[]) objects;
                ((RoomDatabase) database).assertNotMainThread();
                ((RoomDatabase) database).beginTransaction();
                try {
                    ((StatisticInfoInsertAdapter) dao).insert(list);
                    ((RoomDatabase) database).setTransactionSuccessful();
                    break;
                } finally {
                    ((RoomDatabase) database).endTransaction();
                }
        }
    }

    @Override
    public void insertStatistic(String shoppingMallId, String listStatisticLocationRequestString) {
        ((RoomDatabase) database).assertNotMainThread();
        // Binds shoppingMallId to parameter 1 and the serialized list to parameter 2, using SQL
        // NULL for a null argument, then runs executeUpdateDelete inside a transaction.
        SupportSQLiteStatement stmt = ((BeaconOrStatisticDeleteStatement) statementPool).acquire();
        if (shoppingMallId == null) {
            stmt.bindNull(1);
        }
        else {
            stmt.bindString(1, shoppingMallId);
        }
        if (listStatisticLocationRequestString == null) {
            stmt.bindNull(2);
        }
        else {
            stmt.bindString(2, listStatisticLocationRequestString);
        }

        ((RoomDatabase) database).beginTransaction();
        try {
            stmt.executeUpdateDelete();
            ((RoomDatabase) database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) database).endTransaction();
            ((BeaconOrStatisticDeleteStatement) statementPool).release(stmt);
        }
    }

    /**
     * Follows the same acquire, bind, execute and release pattern with one parameter; a null
     * floorId binds SQL NULL.
     */
    @Override
    public void deleteByFloor(String floorId) {
        ((RoomDatabase) database).assertNotMainThread();
        SupportSQLiteStatement stmt = ((BeaconOrStatisticDeleteStatement) statementPool).acquire();
        if (floorId == null) {
            stmt.bindNull(1);
        }
        else {
            stmt.bindString(1, floorId);
        }

        ((RoomDatabase) database).beginTransaction();
        try {
            stmt.executeUpdateDelete();
            ((RoomDatabase) database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) database).endTransaction();
            ((BeaconOrStatisticDeleteStatement) statementPool).release(stmt);
        }
    }

    @Override
    public ArrayList getAll() {
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM StatisticInfo", 0);
        ((RoomDatabase) database).assertNotMainThread();
        Cursor cursor = ((RoomDatabase) database).query(sql);
        try {
            // Column indexes are resolved once by name, so a missing column throws before any row
            // is read.
            int shoppingMallIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shoppingMallId");
            int statisticTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "statisticType");
            int countIndex = CursorUtil.getColumnIndexOrThrow(cursor, "count");
            int statisticLocationsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "statisticLocations");
            int timeUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeUpdate");

            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String shoppingMallId = cursor.isNull(shoppingMallIdIndex) ? null : cursor.getString(shoppingMallIdIndex);
                String statisticType = cursor.isNull(statisticTypeIndex) ? null : cursor.getString(statisticTypeIndex);
                int count = cursor.getInt(countIndex);
                String listStatisticLocationRequestString = cursor.isNull(statisticLocationsIndex) ? null : cursor.getString(statisticLocationsIndex);
                // The stored locations string is parsed back into a list, which needs the list
                // converter set up for kind 2.
                List<StatisticLocationRequest> statisticLocations = ((ListStatisticLocationRequestTypeConverter) converter).getList(listStatisticLocationRequestString);
                long timeUpdate = cursor.getLong(timeUpdateIndex);
                StatisticInfo item = new StatisticInfo(shoppingMallId, statisticType, count, statisticLocations, timeUpdate);
                result.add(item);
            }
            return result;
        }
        finally {
            // Closing the cursor and releasing the query in finally frees both even if building a
            // row throws.
            cursor.close();
            sql.release();
        }
    }

    @Override
    public ArrayList getAll(String shoppingMallId) {
        // Selects the BeaconMapData rows whose centerId equals shoppingMallId.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM BeaconMapData WHERE centerId =?", 1);
        sql.bindString(1, shoppingMallId);
        ((RoomDatabase) database).assertNotMainThread();
        Cursor cursor = ((RoomDatabase) database).query(sql);
        try {
            int id_index = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int major_index = CursorUtil.getColumnIndexOrThrow(cursor, "major");
            int minor_index = CursorUtil.getColumnIndexOrThrow(cursor, "minor");
            int uuid_index = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            int centerId_index = CursorUtil.getColumnIndexOrThrow(cursor, "centerId");
            int updatedAt_index = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            int updatedPeriod_index = CursorUtil.getColumnIndexOrThrow(cursor, "updatedPeriod");
            int batteryLevel_index = CursorUtil.getColumnIndexOrThrow(cursor, "batteryLevel");
            int feature_geometry_index = CursorUtil.getColumnIndexOrThrow(cursor, "feature_geometry");
            int floor_id_index = CursorUtil.getColumnIndexOrThrow(cursor, "floor_id");
            int floor_level_index = CursorUtil.getColumnIndexOrThrow(cursor, "floor_level");

            ArrayList result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                String id = cursor.isNull(id_index) ? null : cursor.getString(id_index);
                int major = cursor.getInt(major_index);
                int minor = cursor.getInt(minor_index);
                String uuid = cursor.isNull(uuid_index) ? null : cursor.getString(uuid_index);
                String centerId = cursor.isNull(centerId_index) ? null : cursor.getString(centerId_index);
                // Nullable columns map to boxed Long and Integer, so a NULL cell stays null
                // instead of becoming a number.
                Long updatedAt = cursor.isNull(updatedAt_index) ? null : cursor.getLong(updatedAt_index);
                Long updatedPeriod = cursor.isNull(updatedPeriod_index) ? null : cursor.getLong(updatedPeriod_index);
                Integer batteryLevel = cursor.isNull(batteryLevel_index) ? null : cursor.getInt(batteryLevel_index);
                // feature stays null when the geometry column is NULL; otherwise the beacon
                // converter parses the stored string into a geometry.
                BeaconFeature feature = null;
                if (!cursor.isNull(feature_geometry_index)) {
                    String geometryString = cursor.isNull(feature_geometry_index) ? null : cursor.getString(feature_geometry_index);
                    BeaconGeometry geometry = ((BeaconFeatureTypeConverter) converter).getData(geometryString);
                    feature = new BeaconFeature(geometry);
                }

                MapFloorInfo floorInfo = null;
                // floorInfo is built when either floor column is non-NULL. For example, floor_id
                // NULL with floor_level 3 gives a MapFloorInfo with a null id and level 3, while
                // both NULL leaves floorInfo null.
                if (!cursor.isNull(floor_id_index) || !cursor.isNull(floor_level_index)) {
                    String floor_id = cursor.isNull(floor_id_index) ? null : cursor.getString(floor_id_index);
                    int floor_level = cursor.getInt(floor_level_index);
                    floorInfo = new MapFloorInfo(floor_id, floor_level);
                }

                // The constructor takes feature and floor info right after id, not in column
                // order.
                result.add(new BeaconMapData(id, feature, floorInfo, major, minor, uuid, centerId, updatedAt, updatedPeriod, batteryLevel));
            }

            return result;
        }
        finally {
            cursor.close();
            sql.release();
        }
    }
}

/*
 * Stores, reads and deletes map areas, points of interest and shopping-mall records through Room,
 * and in a second role holds a toolbar's child views. The database constructor picks a feature
 * converter, an insertion adapter and a shared delete statement according to kind, and each DAO
 * method casts the untyped fields back to those types. Each database method asserts it is off the
 * main thread first. Writes then run inside a transaction, while reads map every cursor row into
 * entity objects and close the cursor and release the query in finally. The static bind method
 * builds a separate instance whose fields hold views instead.
 */
package app.database.dao;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalsarex.vhmnavigationsdk.data.NavigationDatabase;
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.AreaFeature;
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.AreaFeatureTypeConverter;
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.MapArea;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloorInfo;
import com.zalsarex.vhmnavigationsdk.data.entity.map.poi.MapPOI;
import com.zalsarex.vhmnavigationsdk.data.entity.map.poi.POIAreaType;
import com.zalsarex.vhmnavigationsdk.data.entity.map.poi.POIFeature;
import com.zalsarex.vhmnavigationsdk.data.entity.map.poi.POIFeatureTypeConverter;
import com.zalsarex.vhmnavigationsdk.data.entity.map.poi.Properties;
import com.zalsarex.vhmnavigationsdk.data.entity.map.shoppingmall.ShoppingMallData;
import com.zalsarex.vhmnavigationsdk.data.entity.map.shoppingmall.ShoppingMallFeature;
import com.zalsarex.vhmnavigationsdk.data.entity.map.shoppingmall.ShoppingMallFeatureTypeConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.viewbinding.ViewBindings;
import vn.syrimex.welrerix.app.R;

/**
 * One class serves several unrelated roles chosen by kind: 0, 1 and 2 are database DAOs for
 * MapArea, MapPOI and ShoppingMallData, 9 (and 6 in getLayout) is a toolbar view binding. The four
 * Object fields change meaning with kind, so every cast below is only valid for the matching kind.
 */
public final class MapDataDao implements MapAreaDao, PoiQuery, ScopeAccess {

    /**
     * Role selector fixed at construction: the database constructor tests for 1 and 2 and treats
     * every other value as MapArea, insertAll switches on 0, 1 and default, and bind passes 9.
     */
    public final int kind;

    /**
     * In DAO instances this holds the RoomDatabase. In binding instances it holds the root
     * ViewGroup, which getLayout casts to ConstraintLayout.
     */
    public Object database;
    /**
     * In DAO instances this holds the SharedSQLiteStatement used by deleteByFloor and deleteAll.
     * In binding instances it holds the title TextView.
     */
    public Object adapters;
    /**
     * In DAO instances this holds the insert adapter that insertAll casts by kind. In binding
     * instances it holds the root view.
     */
    public Object insertionAdapter;
    /**
     * In DAO instances this holds the feature type converter used while mapping geometry columns.
     * In binding instances it holds the search ImageView.
     */
    public Object converter;

    /**
     * Looks up the search image first and the title text second, and casts the root to Toolbar
     * only after the image is found. The local id always names the lookup that is in progress, so
     * the exception reports the first missing view. For example, if the image is present but the
     * title is absent, id has already moved to the title's id when the throw happens.
     */
    public static MapDataDao bind(View view) {
        // lấy các view con
        int id = R.id.imgSearch;
        ImageView imgSearch = (ImageView) ViewBindings.findChildViewById(view, R.id.imgSearch);
        if (imgSearch != null) {
            Toolbar toolbar = (Toolbar) view;
            id = R.id.txtToolbarTitle;
            TextView txtToolbarTitle = (TextView) ViewBindings.findChildViewById(view, R.id.txtToolbarTitle);
            if (txtToolbarTitle != null) {
                // The toolbar is passed twice, as the ViewGroup and as the root view, so database
                // and insertionAdapter end up referring to the same object.
                return new MapDataDao(toolbar, imgSearch, toolbar, txtToolbarTitle, 9);
            }
        }
        // This is reached only when a lookup returned null, and id still holds the id that failed.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



    // 1 = POI, 2 = ShoppingMall, mặc định MapArea
    public MapDataDao(NavigationDatabase database, int kind) {
        // kind is assigned before the branches so that every later cast in this instance follows
        // it.
        this.kind = kind;
        // Kind 1 sets up the POI DAO. Its converter and statement match the MapPOI columns that
        // getByFloor and getByShoppingMall read.
        if (kind == 1) {
            this.converter = new POIFeatureTypeConverter();
            this.database = database;
            new AtomicBoolean(false);
            new AtomicBoolean(false);
            // Kind 1 uses the same adapter class as the MapArea branch, with 2 passed instead of
            // 0. insertAll depends on this, because its POI case casts insertionAdapter to
            // MapEntityInsertAdapter.
            this.insertionAdapter = new MapEntityInsertAdapter(this, database, 2);
            new AtomicBoolean(false);
            new AtomicBoolean(false);
            // POI uses its own shared statement class, deleting the rows of one floor.
            this.adapters = new MapPoiDeleteByFloorStatement(database);
        } else if (kind == 2) {
            // Kind 2 sets up the shopping-mall DAO. getAll casts converter to
            // ShoppingMallFeatureTypeConverter, so this assignment must stay paired with kind 2.
            this.converter = new ShoppingMallFeatureTypeConverter();
            this.database = database;
            new AtomicBoolean(false);
            new AtomicBoolean(false);
            // insertAll's default branch casts insertionAdapter to BeaconAndMallInsertAdapter,
            // which matches this assignment for kind 2.
            this.insertionAdapter = new BeaconAndMallInsertAdapter(this, database, 2);
            new AtomicBoolean(false);
            new AtomicBoolean(false);
            this.adapters = new MultiDeleteStatement(database, 2);
        } else {
            // Any kind other than 1 or 2 lands here, including 0, which is the MapArea case that
            // insertAll expects. findByShoppingMallId relies on converter being an
            // AreaFeatureTypeConverter.
            this.converter = new AreaFeatureTypeConverter();
            this.database = database;
            new AtomicBoolean(false);
            new AtomicBoolean(false);
            this.insertionAdapter = new MapEntityInsertAdapter(this, database, 0);
            new AtomicBoolean(false);
            new AtomicBoolean(false);
            this.adapters = new MultiDeleteStatement(database, 0);
        }
    }

    // view binding: root view and its child views
    public MapDataDao(ViewGroup viewGroup, View imgSearch, View rootView, View txtToolbarTitle, int kind) {
        // The four Object fields are reused for views here, so none of the database methods can be
        // called on an instance built this way.
        this.kind = kind;
        this.database = viewGroup;
        this.converter = imgSearch;
        this.insertionAdapter = rootView;
        this.adapters = txtToolbarTitle;
    }


    /**
     * Acquires the shared statement from adapters and binds floorId as parameter 1, binding SQL
     * NULL when floorId is null. The delete then runs inside a transaction. If executeUpdateDelete
     * throws, setTransactionSuccessful is skipped, so endTransaction rolls the delete back.
     * release in finally returns the statement so that the next acquire can reuse it.
     */
    @Override
    public void deleteByFloor(String floorId) {
        ((RoomDatabase) database).assertNotMainThread();
        // This is acquired before the transaction begins and released only after endTransaction,
        // so the statement is held for the whole write.
        SupportSQLiteStatement statement = ((SharedSQLiteStatement) adapters).acquire();
        if (floorId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, floorId);
        }
        ((RoomDatabase) database).beginTransaction();
        try {
            statement.executeUpdateDelete();
            ((RoomDatabase) database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) database).endTransaction();
            ((SharedSQLiteStatement) adapters).release(statement);
        }
    }

    /**
     * Uses the same statement from adapters as deleteByFloor but binds no argument before
     * executing. It follows the same transaction and release order.
     */
    @Override
    public void deleteAll() {
        ((RoomDatabase) database).assertNotMainThread();
        SupportSQLiteStatement statement = ((SharedSQLiteStatement) adapters).acquire();
        ((RoomDatabase) database).beginTransaction();
        try {
            statement.executeUpdateDelete();
            ((RoomDatabase) database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) database).endTransaction();
            ((SharedSQLiteStatement) adapters).release(statement);
        }
    }

    /**
     * The runtime array type must match kind, because each case casts the whole array. For
     * example, new Object[]{area} fails the MapArea[] cast even though its element is a MapArea,
     * while new MapArea[]{area} passes.
     */
    @Override
    public void insertAll(Object[] entities) {
        switch (kind) {
            // All rows in the array are inserted within one transaction, so a failure part-way
            // leaves none of them committed.
            case 0: // MapArea
                MapArea[] areas = (MapArea[]) entities;
                ((RoomDatabase) database).assertNotMainThread();
                ((RoomDatabase) database).beginTransaction();
                try {
                    ((MapEntityInsertAdapter) insertionAdapter).insert(areas);
                    ((RoomDatabase) database).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) database).endTransaction();
                }
                break;

            case 1: // MapPOI
                // This case still uses MapEntityInsertAdapter. That works because kind 1's
                // constructor stores one, built with argument 2.
                MapPOI[] pois = (MapPOI[]) entities;
                ((RoomDatabase) database).assertNotMainThread();
                ((RoomDatabase) database).beginTransaction();
                try {
                    ((MapEntityInsertAdapter) insertionAdapter).insert(pois);
                    ((RoomDatabase) database).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) database).endTransaction();
                }
                break;

            // Every kind other than 0 and 1 reaches this branch.
            default: // ShoppingMall
                ShoppingMallData[] data = (ShoppingMallData[]) entities;
                ((RoomDatabase) database).assertNotMainThread();
                ((RoomDatabase) database).beginTransaction();
                try {
                    ((BeaconAndMallInsertAdapter) insertionAdapter).insert(data);
                    ((RoomDatabase) database).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) database).endTransaction();
                }
                break;
        }
    }

    /**
     * Filters on centerId, the mall's id, and sorts by type. A null argument binds
     * SQL NULL, which matches no rows with "=".
     */
    @Override
    public ArrayList findByShoppingMallId(String centerId) {
        // The query holds one bind slot, and it is released in the finally block below after the
        // cursor closes.
        RoomSQLiteQuery s = RoomSQLiteQuery.acquire("SELECT * FROM MapArea WHERE centerId =? ORDER BY type", 1);

        // bind centerId
        if (centerId == null) s.bindNull(1);
        else s.bindString(1, centerId);

        ((RoomDatabase) database).assertNotMainThread();
        Cursor query = ((RoomDatabase) database).query(s);

        try {
            // index each column
            int idColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int vcrAreaIdColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "vcrAreaId");
            int linksColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "links");
            int nameColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
            int keywordsColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "keywords");
            int shortMsgColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "shortMsg");
            int brandColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "brand");
            int typeColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
            int areaMetersColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "areaMeters");
            int colorColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "color");
            int imageUrlColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "imageUrl");
            int descriptionColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "description");
            int centerIdColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "centerId");
            int vcrCenterSlugColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "vcrCenterSlug");
            int ratingColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "rating");
            int countRatingColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "countRating");
            int geometryColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "AreaFeature_geometry");
            int typeFeatureColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "AreaFeature_type");
            int floorIdColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "floor_id");
            int floorLevelColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "floor_level");

            // The list is presized to the row count so that adding rows does not have to grow it.
            ArrayList<MapArea> result = new ArrayList<>(query.getCount());

            while (query.moveToNext()) {
                String id = (query.isNull(idColumnIndex)) ? null : query.getString(idColumnIndex);
                String vcrAreaId = (query.isNull(vcrAreaIdColumnIndex)) ? null : query.getString(vcrAreaIdColumnIndex);
                String links = (query.isNull(linksColumnIndex)) ? null : query.getString(linksColumnIndex);
                String name = (query.isNull(nameColumnIndex)) ? null : query.getString(nameColumnIndex);
                String keywords = (query.isNull(keywordsColumnIndex)) ? null : query.getString(keywordsColumnIndex);
                String shortMsg = (query.isNull(shortMsgColumnIndex)) ? null : query.getString(shortMsgColumnIndex);
                String brand = (query.isNull(brandColumnIndex)) ? null : query.getString(brandColumnIndex);
                String type = (query.isNull(typeColumnIndex)) ? null : query.getString(typeColumnIndex);
                // Numeric columns skip the null check, so a SQL NULL in areaMeters, rating or
                // countRating reads as 0.
                double areaMeters = query.getDouble(areaMetersColumnIndex);
                String color = (query.isNull(colorColumnIndex)) ? null : query.getString(colorColumnIndex);
                String imageUrl = (query.isNull(imageUrlColumnIndex)) ? null : query.getString(imageUrlColumnIndex);
                String description = (query.isNull(descriptionColumnIndex)) ? null : query.getString(descriptionColumnIndex);
                String centerIdVal = (query.isNull(centerIdColumnIndex)) ? null : query.getString(centerIdColumnIndex);
                String vcrCenterSlug = (query.isNull(vcrCenterSlugColumnIndex)) ? null : query.getString(vcrCenterSlugColumnIndex);
                double rating = query.getDouble(ratingColumnIndex);
                int countRating = query.getInt(countRatingColumnIndex);

                AreaFeature areaFeature = null;
                // The embedded AreaFeature is built only when at least one of its two columns is
                // non-null. When both are NULL the area gets a null feature rather than an empty
                // one. A NULL geometry with a non-null type still passes null through the
                // converter.
                if (!query.isNull(geometryColumnIndex) || !query.isNull(typeFeatureColumnIndex)) {
                    areaFeature = new AreaFeature(
                            ((AreaFeatureTypeConverter) converter).getData(
                                    (query.isNull(geometryColumnIndex)) ? null : query.getString(geometryColumnIndex)),
                            (query.isNull(typeFeatureColumnIndex)) ? null : query.getString(typeFeatureColumnIndex)
                    );
                }

                MapFloorInfo floor = null;
                // The floor is created if either column is set. A row with floor_id present but
                // floor_level NULL gives a MapFloorInfo with level 0.
                if (!query.isNull(floorIdColumnIndex) || !query.isNull(floorLevelColumnIndex)) {
                    floor = new MapFloorInfo(
                            (query.isNull(floorIdColumnIndex)) ? null : query.getString(floorIdColumnIndex),
                            query.getInt(floorLevelColumnIndex)
                    );
                }

                // The constructor's argument order differs from the column order above: feature
                // and floor come right after vcrAreaId.
                result.add(new MapArea(
                        id, vcrAreaId, areaFeature, floor, links, name,
                        keywords, shortMsg, brand, type, areaMeters,
                        color, imageUrl, description, centerIdVal,
                        vcrCenterSlug, rating, countRating
                ));
            }
            // The return value is computed before finally runs, so the cursor is closed and the
            // query released on both the normal path and the exception path.
            return result;
        } finally {
            query.close();
            s.release();
        }
    }

    @Override
    public ArrayList getByFloor(String floorId) {
        // floorId is bound with bindString, without the null branch used in deleteByFloor.
        RoomSQLiteQuery s = RoomSQLiteQuery.acquire("SELECT * FROM MapPOI WHERE floor_id =?", 1);
        s.bindString(1, floorId);

        ((RoomDatabase) database).assertNotMainThread();

        Cursor query = ((RoomDatabase) database).query(s);
        try {
        int idColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
        int linksColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "links");
        int centerIdColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "centerId");
        int floorIdColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "floor_id");
        int floorLevelColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "floor_level");
        int areaIdColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "area_id");
        int areaTypeColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "area_type");
        int featureGeometryColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "feature_geometry");
        int featurePropertiesFloorColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "feature_Properties_floor");
        int featurePropertiesIdColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "feature_Properties_id");
        int featurePropertiesLinksColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "feature_Properties_links");

        // Rows map to MapPOI objects with three optional nested parts, and each part is built only
        // when some of its columns are non-null.
        ArrayList<MapPOI> result = new ArrayList<>(query.getCount());

        while (query.moveToNext()) {
            String id = query.isNull(idColumnIndex) ? null : query.getString(idColumnIndex);
            String links = query.isNull(linksColumnIndex) ? null : query.getString(linksColumnIndex);
            String centerId = query.isNull(centerIdColumnIndex) ? null : query.getString(centerIdColumnIndex);

            MapFloorInfo floor = null;
            // This follows the same floor rule as MapArea: the object exists if either column is
            // set, and a NULL level reads as 0.
            if (!query.isNull(floorIdColumnIndex) || !query.isNull(floorLevelColumnIndex)) {
                floor = new MapFloorInfo(
                        query.isNull(floorIdColumnIndex) ? null : query.getString(floorIdColumnIndex),
                        query.getInt(floorLevelColumnIndex)
                );
            }

            POIAreaType areaType = null;
            // The area type is built only if area_id or area_type is present. Either missing
            // column becomes a null field.
            if (!query.isNull(areaIdColumnIndex) || !query.isNull(areaTypeColumnIndex)) {
                areaType = new POIAreaType(
                        query.isNull(areaIdColumnIndex) ? null : query.getString(areaIdColumnIndex),
                        query.isNull(areaTypeColumnIndex) ? null : query.getString(areaTypeColumnIndex)
                );
            }

            POIFeature feature = null;
            // The feature exists when any of its four columns is non-null. Its Properties is null
            // only when all three property columns are NULL. For example, a geometry with all
            // three properties NULL yields a POIFeature with converted geometry and null
            // Properties, and only feature_Properties_id set yields a null-geometry feature whose
            // Properties holds just the id.
            if (!query.isNull(featureGeometryColumnIndex)
                    || !query.isNull(featurePropertiesFloorColumnIndex)
                    || !query.isNull(featurePropertiesIdColumnIndex)
                    || !query.isNull(featurePropertiesLinksColumnIndex)) {

                feature = new POIFeature(
                        ((POIFeatureTypeConverter) converter).getData(
                                query.isNull(featureGeometryColumnIndex) ? null : query.getString(featureGeometryColumnIndex)),
                        (query.isNull(featurePropertiesFloorColumnIndex)
                                && query.isNull(featurePropertiesIdColumnIndex)
                                && query.isNull(featurePropertiesLinksColumnIndex))
                                ? null
                                : new Properties(
                                query.isNull(featurePropertiesFloorColumnIndex) ? null : query.getString(featurePropertiesFloorColumnIndex),
                                query.isNull(featurePropertiesIdColumnIndex) ? null : query.getString(featurePropertiesIdColumnIndex),
                                query.isNull(featurePropertiesLinksColumnIndex) ? null : query.getString(featurePropertiesLinksColumnIndex)
                        )
                );
            }

            // centerId is passed last, after links, which differs from the column order.
            result.add(new MapPOI(id, floor, areaType, feature, links, centerId));
        }

        return result;
    } finally {
        // The cursor is closed and the query released even if a converter or constructor throws
        // during mapping.
        query.close();
        s.release();
    }
}


    /**
     * Deletes every MapPOI row whose centerId equals the argument, and a null argument is bound as
     * SQL NULL. The cast requires this to be a DAO instance, although the method does not check
     * kind.
     */
    public void deletePoiByCenterId(String centerId) {
        ((RoomDatabase) database).assertNotMainThread();
        // The statement is made for this call and released in finally.
        SharedSQLiteStatement centerIdStatement = new SharedSQLiteStatement((RoomDatabase) database) {
            @Override
            public String createQuery() {
                return "DELETE FROM MapPOI WHERE centerId = ?";
            }
        };
        // Binding happens after acquire and before the transaction, matching the order used in
        // deleteByFloor.
        SupportSQLiteStatement db = centerIdStatement.acquire();
        if (centerId == null) {
            db.bindNull(1);
        } else {
            db.bindString(1, centerId);
        }
        ((RoomDatabase) database).beginTransaction();
        try {
            db.executeUpdateDelete();
            ((RoomDatabase) database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) database).endTransaction();
            // The statement is released after endTransaction, so the transaction ends before the
            // statement goes back.
            centerIdStatement.release(db);
        }
    }

    /**
     * The row mapping matches getByFloor exactly. Only the filter column differs, and centerId is
     * bound directly with bindString.
     */
    @Override
    public ArrayList getByShoppingMall(String centerId) {
        RoomSQLiteQuery s = RoomSQLiteQuery.acquire("SELECT * FROM MapPOI WHERE centerId =?", 1);
        s.bindString(1, centerId);

        ((RoomDatabase) this.database).assertNotMainThread();

        // The query runs after the main-thread assertion, so calling this on the UI thread throws
        // before any database access.
        Cursor query = ((RoomDatabase) this.database).query(s);
        try {
            int idColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int linksColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "links");
            int centerIdColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "centerId");
            int floorIdColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "floor_id");
            int floorLevelColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "floor_level");
            int areaIdColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "area_id");
            int areaTypeColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "area_type");
            int featureGeometryColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "feature_geometry");
            int featurePropertiesFloorColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "feature_Properties_floor");
            int featurePropertiesIdColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "feature_Properties_id");
            int featurePropertiesLinksColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "feature_Properties_links");

            ArrayList<MapPOI> result = new ArrayList<>(query.getCount());

            while (query.moveToNext()) {
                String id = query.isNull(idColumnIndex) ? null : query.getString(idColumnIndex);
                String links = query.isNull(linksColumnIndex) ? null : query.getString(linksColumnIndex);
                // The read value gets its own name so it does not shadow the centerId parameter
                // bound above.
                String centerIdVal = query.isNull(centerIdColumnIndex) ? null : query.getString(centerIdColumnIndex);

                MapFloorInfo floor = null;
                if (!query.isNull(floorIdColumnIndex) || !query.isNull(floorLevelColumnIndex)) {
                    floor = new MapFloorInfo(
                            query.isNull(floorIdColumnIndex) ? null : query.getString(floorIdColumnIndex),
                            query.getInt(floorLevelColumnIndex)
                    );
                }

                POIAreaType areaType = null;
                if (!query.isNull(areaIdColumnIndex) || !query.isNull(areaTypeColumnIndex)) {
                    areaType = new POIAreaType(
                            query.isNull(areaIdColumnIndex) ? null : query.getString(areaIdColumnIndex),
                            query.isNull(areaTypeColumnIndex) ? null : query.getString(areaTypeColumnIndex)
                    );
                }

                // Any non-null geometry or property column creates a feature, and all three
                // property columns NULL gives null Properties.
                POIFeature feature = null;
                if (!query.isNull(featureGeometryColumnIndex)
                        || !query.isNull(featurePropertiesFloorColumnIndex)
                        || !query.isNull(featurePropertiesIdColumnIndex)
                        || !query.isNull(featurePropertiesLinksColumnIndex)) {

                    feature = new POIFeature(
                            ((POIFeatureTypeConverter) converter).getData(
                                    query.isNull(featureGeometryColumnIndex) ? null : query.getString(featureGeometryColumnIndex)),
                            (query.isNull(featurePropertiesFloorColumnIndex)
                                    && query.isNull(featurePropertiesIdColumnIndex)
                                    && query.isNull(featurePropertiesLinksColumnIndex))
                                    ? null
                                    : new Properties(
                                    query.isNull(featurePropertiesFloorColumnIndex) ? null : query.getString(featurePropertiesFloorColumnIndex),
                                    query.isNull(featurePropertiesIdColumnIndex) ? null : query.getString(featurePropertiesIdColumnIndex),
                                    query.isNull(featurePropertiesLinksColumnIndex) ? null : query.getString(featurePropertiesLinksColumnIndex)
                            )
                    );
                }

                // A list presized to the row count collects one MapPOI per row. An empty table
                // result returns an empty list, not null.
                result.add(new MapPOI(id, floor, areaType, feature, links, centerIdVal));
            }

            return result;
        } finally {
            query.close();
            s.release();
        }
    }



    @Override
    public ArrayList getAll() {
        // This takes zero bind arguments and returns every stored mall, with no filter or order.
        RoomSQLiteQuery s = RoomSQLiteQuery.acquire("SELECT * FROM ShoppingMallData", 0);

        ((RoomDatabase) database).assertNotMainThread();
        Cursor query = ((RoomDatabase) database).query(s);
        try {
            int idColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int vcrIdColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "vcrId");
            int slugColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "slug");
            int codeColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "code");
            int nameColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
            int geometryColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "feature_geometry");
            ArrayList<ShoppingMallData> result = new ArrayList<>(query.getCount());

            while (query.moveToNext()) {
                String id = query.isNull(idColumnIndex) ? null : query.getString(idColumnIndex);
                // vcrId is boxed, so a NULL survives as null. code is a primitive, so a NULL there
                // reads as 0.
                Integer vcrId = query.isNull(vcrIdColumnIndex) ? null : query.getInt(vcrIdColumnIndex);
                String slug = query.isNull(slugColumnIndex) ? null : query.getString(slugColumnIndex);
                int code = query.getInt(codeColumnIndex);
                String name = query.isNull(nameColumnIndex) ? null : query.getString(nameColumnIndex);

                ShoppingMallFeature feature = null;
                // The feature is built only from a non-null geometry, so a row with NULL
                // feature_geometry gets a null ShoppingMallFeature.
                if (!query.isNull(geometryColumnIndex)) {
                    feature = new ShoppingMallFeature(((ShoppingMallFeatureTypeConverter) this.converter)
                            .getData(query.isNull(geometryColumnIndex) ? null : query.getString(geometryColumnIndex)));
                }

                // The feature is passed before name, which differs from the column order.
                result.add(new ShoppingMallData(id, vcrId, slug, code, feature, name));
            }
            return result;
        } finally {
            // The release happens even when the mapping throws, so the query object is always
            // given back.
            query.close();
            s.release();
        }
    }

    /**
     * Returns the database field cast to ConstraintLayout, whatever the kind. The cast succeeds
     * only when that field holds a ConstraintLayout. Instances from bind store a Toolbar there,
     * and DAO instances store a RoomDatabase.
     */
    public ConstraintLayout getLayout() {
        switch (this.kind) {
            case 6:
                return (ConstraintLayout)this.database;
            default:
                return (ConstraintLayout)this.database;
        }
    }
}

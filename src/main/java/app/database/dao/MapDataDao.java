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
import l6.f_2;
import l6.h_2;
import l6.p_2;
import androidx.constraintlayout.core.Pools.SimplePool;
import ui.c_2;
import vn.syrimex.welrerix.app.R;

/**
 * One class serves several unrelated roles chosen by kind: 0, 1 and 2 are database DAOs for
 * MapArea, MapPOI and ShoppingMallData, 9 (and 6 in getLayout) is a toolbar view binding, 5 is a
 * variable scope, and 4 comes from the no-argument constructor. The four Object fields change
 * meaning with kind, so every cast below is only valid for the matching kind.
 */
public final class MapDataDao implements ResultAdapter, PoiQuery, ScopeAccess {

    public final int kind;

    public Object database;
    public Object adapters;
    public Object insertionAdapter;
    public Object converter;

    /**
     * The no-argument constructor sets kind to 4 and fills the fields with SimplePool instances and an
     * array of 32. None of the DAO or scope methods' casts match these types.
     */
    public MapDataDao() {
        kind = 4;
        database = new SimplePool<>();
        converter = new SimplePool<>();
        insertionAdapter = new SimplePool<>();
        adapters = new o0.f_2[32];
    }

    /**
     * Both child views must exist. If imgSearch is missing, the error names imgSearch; if
     * txtToolbarTitle is missing, it names txtToolbarTitle, because id is updated before each
     * lookup. The root view must be a Toolbar.
     */
    public static MapDataDao bind(View view) {
        // lấy các view con
        int id = R.id.imgSearch;
        ImageView imgSearch = (ImageView) c6.a_2.t(view, R.id.imgSearch);
        if (imgSearch != null) {
            Toolbar toolbar = (Toolbar) view;
            id = R.id.txtToolbarTitle;
            TextView txtToolbarTitle = (TextView) c6.a_2.t(view, R.id.txtToolbarTitle);
            if (txtToolbarTitle != null) {
                // The Toolbar is passed twice, as both the ViewGroup and the root view, and kind 9
                // marks this as a binding.
                return new MapDataDao(toolbar, imgSearch, toolbar, txtToolbarTitle, 9);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



    // 1 = POI, 2 = ShoppingMall, mặc định MapArea
    public MapDataDao(NavigationDatabase database, int kind) {
        this.kind = kind;
        if (kind == 1) {
            this.converter = new POIFeatureTypeConverter();
            this.database = database;
            new AtomicBoolean(false);
            new AtomicBoolean(false);
            this.insertionAdapter = new MapInsertionAdapter(this, database, 2);
            new AtomicBoolean(false);
            new AtomicBoolean(false);
            // POI uses its own shared statement class. deletePoiByCenterId casts to
            // PoiSharedStatement, while deleteByFloorId and deleteAll cast to SharedStatement, so
            // those two will fail with a ClassCastException when kind is 1.
            this.adapters = new PoiSharedStatement(database);
        } else if (kind == 2) {
            this.converter = new ShoppingMallFeatureTypeConverter();
            this.database = database;
            new AtomicBoolean(false);
            new AtomicBoolean(false);
            this.insertionAdapter = new ShoppingMallInsertionAdapter(this, database, 2);
            new AtomicBoolean(false);
            new AtomicBoolean(false);
            this.adapters = new SharedStatement(database, 2);
        } else {
            this.converter = new AreaFeatureTypeConverter();
            this.database = database;
            new AtomicBoolean(false);
            new AtomicBoolean(false);
            this.insertionAdapter = new MapInsertionAdapter(this, database, 0);
            new AtomicBoolean(false);
            new AtomicBoolean(false);
            this.adapters = new SharedStatement(database, 0);
        }
    }

    // view binding: root view and its child views
    public MapDataDao(ViewGroup viewGroup, View imgSearch, View rootView, View txtToolbarTitle, int kind) {
        this.kind = kind;
        this.database = viewGroup;
        this.converter = imgSearch;
        this.insertionAdapter = rootView;
        this.adapters = txtToolbarTitle;
    }


    /**
     * The single bound parameter is cleared to SQL NULL when floorId is null instead of being
     * given a string. The statement is always returned to the shared pool in the finally block,
     * even if execution throws.
     */
    @Override
    public void deleteByFloorId(String floorId) {
        ((RoomDatabase) database).b();
        SupportSQLiteStatement statement = ((SharedStatement) adapters).a();
        if (floorId == null) {
            statement.B(1);
        } else {
            statement.s(1, floorId);
        }
        ((RoomDatabase) database).c();
        // The transaction is ended in the finally block whether or not o() ran. If w() throws, o()
        // is skipped, so k() ends the transaction without it.
        try {
            statement.w();
            ((RoomDatabase) database).o();
        } finally {
            ((RoomDatabase) database).k();
            ((SharedStatement) adapters).d(statement);
        }
    }

    @Override
    public void deleteAll() {
        ((RoomDatabase) database).b();
        SupportSQLiteStatement statement = ((SharedStatement) adapters).a();
        ((RoomDatabase) database).c();
        try {
            statement.w();
            ((RoomDatabase) database).o();
        } finally {
            ((RoomDatabase) database).k();
            ((SharedStatement) adapters).d(statement);
        }
    }

    /**
     * The array's runtime type must match kind: kind 0 needs MapArea[], kind 1 needs MapPOI[], and
     * any other kind needs ShoppingMallData[], or the cast throws before any transaction starts.
     */
    @Override
    public void insertAll(Object[] entities) {
        switch (kind) {
            case 0: // MapArea
                MapArea[] areas = (MapArea[]) entities;
                ((RoomDatabase) database).b();
                ((RoomDatabase) database).c();
                try {
                    ((MapInsertionAdapter) insertionAdapter).g(areas);
                    ((RoomDatabase) database).o();
                } finally {
                    ((RoomDatabase) database).k();
                }
                break;

            case 1: // MapPOI
                MapPOI[] pois = (MapPOI[]) entities;
                ((RoomDatabase) database).b();
                ((RoomDatabase) database).c();
                try {
                    ((MapInsertionAdapter) insertionAdapter).g(pois);
                    ((RoomDatabase) database).o();
                } finally {
                    ((RoomDatabase) database).k();
                }
                break;

            default: // ShoppingMall
                ShoppingMallData[] data = (ShoppingMallData[]) entities;
                ((RoomDatabase) database).b();
                ((RoomDatabase) database).c();
                try {
                    ((ShoppingMallInsertionAdapter) insertionAdapter).g(data);
                    ((RoomDatabase) database).o();
                } finally {
                    ((RoomDatabase) database).k();
                }
                break;
        }
    }

    /**
     * Scope constructor: database holds the enclosing scope (null only if the caller passes null),
     * converter holds the evaluator node, insertionAdapter holds this scope's variables and
     * adapters holds names that cannot be reassigned here. Both maps start empty, so the constant
     * set is empty unless something fills it later.
     */
    public MapDataDao(MapDataDao parent, c_2 rootNode) {
        this.kind = 5;
        this.insertionAdapter = new HashMap<String, p_2>();
        this.adapters = new HashMap<String, p_2>();
        this.database = parent;
        this.converter = rootNode;
    }

    /**
     * Despite its name, this method filters on centerId and sorts by type. A null argument binds
     * SQL NULL, which matches no rows with "=".
     */
    @Override
    public ArrayList findByFloorId(String centerId) {
        RoomSQLiteQuery s = RoomSQLiteQuery.b("SELECT * FROM MapArea WHERE centerId =? ORDER BY type", 1);

        // bind centerId
        if (centerId == null) app.mapdata.B(1);
        else s.s(1, centerId);

        ((RoomDatabase) database).b();
        Cursor query = ((RoomDatabase) database).n(s);

        try {
            // index each column
            int idColumnIndex = CursorUtil.a(query, "id");
            int vcrAreaIdColumnIndex = CursorUtil.a(query, "vcrAreaId");
            int linksColumnIndex = CursorUtil.a(query, "links");
            int nameColumnIndex = CursorUtil.a(query, "name");
            int keywordsColumnIndex = CursorUtil.a(query, "keywords");
            int shortMsgColumnIndex = CursorUtil.a(query, "shortMsg");
            int brandColumnIndex = CursorUtil.a(query, "brand");
            int typeColumnIndex = CursorUtil.a(query, "type");
            int areaMetersColumnIndex = CursorUtil.a(query, "areaMeters");
            int colorColumnIndex = CursorUtil.a(query, "color");
            int imageUrlColumnIndex = CursorUtil.a(query, "imageUrl");
            int descriptionColumnIndex = CursorUtil.a(query, "description");
            int centerIdColumnIndex = CursorUtil.a(query, "centerId");
            int vcrCenterSlugColumnIndex = CursorUtil.a(query, "vcrCenterSlug");
            int ratingColumnIndex = CursorUtil.a(query, "rating");
            int countRatingColumnIndex = CursorUtil.a(query, "countRating");
            int geometryColumnIndex = CursorUtil.a(query, "AreaFeature_geometry");
            int typeFeatureColumnIndex = CursorUtil.a(query, "AreaFeature_type");
            int floorIdColumnIndex = CursorUtil.a(query, "floor_id");
            int floorLevelColumnIndex = CursorUtil.a(query, "floor_level");

            // Capacity comes from the row count, so building the list needs no resizing. An empty
            // result gives an empty list rather than null.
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
                // The numeric columns are read without a null check, so a NULL areaMeters, rating
                // or countRating comes back as 0.
                double areaMeters = query.getDouble(areaMetersColumnIndex);
                String color = (query.isNull(colorColumnIndex)) ? null : query.getString(colorColumnIndex);
                String imageUrl = (query.isNull(imageUrlColumnIndex)) ? null : query.getString(imageUrlColumnIndex);
                String description = (query.isNull(descriptionColumnIndex)) ? null : query.getString(descriptionColumnIndex);
                String centerIdVal = (query.isNull(centerIdColumnIndex)) ? null : query.getString(centerIdColumnIndex);
                String vcrCenterSlug = (query.isNull(vcrCenterSlugColumnIndex)) ? null : query.getString(vcrCenterSlugColumnIndex);
                double rating = query.getDouble(ratingColumnIndex);
                int countRating = query.getInt(countRatingColumnIndex);

                AreaFeature areaFeature = null;
                // The embedded feature is built only when at least one of its columns is non-null.
                // If both columns are null, the area gets a null feature instead of an empty one.
                if (!query.isNull(geometryColumnIndex) || !query.isNull(typeFeatureColumnIndex)) {
                    areaFeature = new AreaFeature(
                            ((AreaFeatureTypeConverter) converter).getData(
                                    (query.isNull(geometryColumnIndex)) ? null : query.getString(geometryColumnIndex)),
                            (query.isNull(typeFeatureColumnIndex)) ? null : query.getString(typeFeatureColumnIndex)
                    );
                }

                MapFloorInfo floor = null;
                // When floor_id is present but floor_level is NULL, the level is read as 0.
                if (!query.isNull(floorIdColumnIndex) || !query.isNull(floorLevelColumnIndex)) {
                    floor = new MapFloorInfo(
                            (query.isNull(floorIdColumnIndex)) ? null : query.getString(floorIdColumnIndex),
                            query.getInt(floorLevelColumnIndex)
                    );
                }

                result.add(new MapArea(
                        id, vcrAreaId, areaFeature, floor, links, name,
                        keywords, shortMsg, brand, type, areaMeters,
                        color, imageUrl, description, centerIdVal,
                        vcrCenterSlug, rating, countRating
                ));
            }
            return result;
        } finally {
            // The cursor is closed and the query object released even when reading a row throws.
            query.close();
            s.f();
        }
    }

    @Override
    public ArrayList getPoisByFloorId(String floorId) {
        // floorId is bound without a null check, unlike the delete methods, so a null argument is
        // passed straight to s.
        RoomSQLiteQuery s = RoomSQLiteQuery.b("SELECT * FROM MapPOI WHERE floor_id =?", 1);
        s.s(1, floorId);

        ((RoomDatabase) database).b();

        Cursor query = ((RoomDatabase) database).n(s);
        try {
        int idColumnIndex = CursorUtil.a(query, "id");
        int linksColumnIndex = CursorUtil.a(query, "links");
        int centerIdColumnIndex = CursorUtil.a(query, "centerId");
        int floorIdColumnIndex = CursorUtil.a(query, "floor_id");
        int floorLevelColumnIndex = CursorUtil.a(query, "floor_level");
        int areaIdColumnIndex = CursorUtil.a(query, "area_id");
        int areaTypeColumnIndex = CursorUtil.a(query, "area_type");
        int featureGeometryColumnIndex = CursorUtil.a(query, "feature_geometry");
        int featurePropertiesFloorColumnIndex = CursorUtil.a(query, "feature_Properties_floor");
        int featurePropertiesIdColumnIndex = CursorUtil.a(query, "feature_Properties_id");
        int featurePropertiesLinksColumnIndex = CursorUtil.a(query, "feature_Properties_links");

        ArrayList<MapPOI> result = new ArrayList<>(query.getCount());

        while (query.moveToNext()) {
            String id = query.isNull(idColumnIndex) ? null : query.getString(idColumnIndex);
            String links = query.isNull(linksColumnIndex) ? null : query.getString(linksColumnIndex);
            String centerId = query.isNull(centerIdColumnIndex) ? null : query.getString(centerIdColumnIndex);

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

            // The feature is built if any of its four columns is set. Its Properties is null only
            // when all three property columns are null, so geometry alone gives a feature with
            // null properties.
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

            result.add(new MapPOI(id, floor, areaType, feature, links, centerId));
        }

        return result;
    } finally {
        query.close();
        s.f();
    }
}

    @Override

    public void deletePoiByCenterId(String centerId) {
        ((RoomDatabase) database).b();
        // The statement comes from PoiSharedStatement and must be returned to it in finally.
        // Otherwise the shared statement is not released for the next caller.
        SupportSQLiteStatement db = ((PoiSharedStatement) adapters).a();
        if (centerId == null) {
            db.B(1);
        } else {
            db.s(1, centerId);
        }
        ((RoomDatabase) database).c();
        try {
            db.w();
            ((RoomDatabase) database).o();
        } finally {
            ((RoomDatabase) database).k();
            ((PoiSharedStatement) adapters).d(db);
        }
    }

    @Override
    public ArrayList getPoisByCenterId(String centerId) {
        // centerId is bound without a null check, unlike deletePoiByCenterId.
        RoomSQLiteQuery s = RoomSQLiteQuery.b("SELECT * FROM MapPOI WHERE centerId =?", 1);
        s.s(1, centerId);

        ((RoomDatabase) this.database).b();

        Cursor query = ((RoomDatabase) this.database).n(s);
        try {
            int idColumnIndex = CursorUtil.a(query, "id");
            int linksColumnIndex = CursorUtil.a(query, "links");
            int centerIdColumnIndex = CursorUtil.a(query, "centerId");
            int floorIdColumnIndex = CursorUtil.a(query, "floor_id");
            int floorLevelColumnIndex = CursorUtil.a(query, "floor_level");
            int areaIdColumnIndex = CursorUtil.a(query, "area_id");
            int areaTypeColumnIndex = CursorUtil.a(query, "area_type");
            int featureGeometryColumnIndex = CursorUtil.a(query, "feature_geometry");
            int featurePropertiesFloorColumnIndex = CursorUtil.a(query, "feature_Properties_floor");
            int featurePropertiesIdColumnIndex = CursorUtil.a(query, "feature_Properties_id");
            int featurePropertiesLinksColumnIndex = CursorUtil.a(query, "feature_Properties_links");

            ArrayList<MapPOI> result = new ArrayList<>(query.getCount());

            while (query.moveToNext()) {
                String id = query.isNull(idColumnIndex) ? null : query.getString(idColumnIndex);
                String links = query.isNull(linksColumnIndex) ? null : query.getString(linksColumnIndex);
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

                result.add(new MapPOI(id, floor, areaType, feature, links, centerIdVal));
            }

            return result;
        } finally {
            query.close();
            s.f();
        }
    }



    @Override
    public ArrayList getShoppingMallData() {
        // There are no bind arguments, so the count passed is 0. All malls are returned with no
        // filter or order.
        RoomSQLiteQuery s = RoomSQLiteQuery.b("SELECT * FROM ShoppingMallData", 0);

        ((RoomDatabase) database).b();
        Cursor query = ((RoomDatabase) database).n(s);
        try {
            int idColumnIndex = CursorUtil.a(query, "id");
            int vcrIdColumnIndex = CursorUtil.a(query, "vcrId");
            int slugColumnIndex = CursorUtil.a(query, "slug");
            int codeColumnIndex = CursorUtil.a(query, "code");
            int nameColumnIndex = CursorUtil.a(query, "name");
            int geometryColumnIndex = CursorUtil.a(query, "feature_geometry");
            ArrayList<ShoppingMallData> result = new ArrayList<>(query.getCount());

            while (query.moveToNext()) {
                String id = query.isNull(idColumnIndex) ? null : query.getString(idColumnIndex);
                // vcrId stays null for a NULL column, while code is a primitive, so a NULL code
                // becomes 0.
                Integer vcrId = query.isNull(vcrIdColumnIndex) ? null : query.getInt(vcrIdColumnIndex);
                String slug = query.isNull(slugColumnIndex) ? null : query.getString(slugColumnIndex);
                int code = query.getInt(codeColumnIndex);
                String name = query.isNull(nameColumnIndex) ? null : query.getString(nameColumnIndex);

                ShoppingMallFeature feature = null;
                // Only geometry decides whether a feature exists, so a NULL geometry column gives
                // a mall with no feature.
                if (!query.isNull(geometryColumnIndex)) {
                    feature = new ShoppingMallFeature(((ShoppingMallFeatureTypeConverter) this.converter)
                            .getData(query.isNull(geometryColumnIndex) ? null : query.getString(geometryColumnIndex)));
                }

                result.add(new ShoppingMallData(id, vcrId, slug, code, feature, name));
            }
            return result;
        } finally {
            query.close();
            s.f();
        }
    }

    /**
     * Both branches return the database field, so this is only valid for binding instances whose
     * root is a ConstraintLayout; for other kinds the cast fails.
     */
    public ConstraintLayout getLayout() {
        switch (this.kind) {
            case 6:
                return (ConstraintLayout)this.database;
            default:
                return (ConstraintLayout)this.database;
        }
    }



    /**
     * Recursive lookup up the parent chain. It ends at a scope whose database field is null; a
     * deep chain recurses once per level.
     */
    public final boolean hasVariable(String name) {
        if (((Map<String, p_2>) this.insertionAdapter).containsKey(name)) {
            return true;
        }

        MapDataDao parent = (MapDataDao) this.database;
        return (parent != null) && parent.hasVariable(name);
    }

    public final MapDataDao createChildScope() {
        return new MapDataDao(this, (c_2) this.converter);
    }

    public final p_2 evaluate(p_2 expr) {
        var node = (c_2) this.converter;
        return node.j(this, expr);
    }

    // evaluates each element in order, stopping early on an h_2 result
    public final p_2 executeAll(f_2 expr) {
        p_2 result = p_2.e;
        var iter = expr.h();

        while (iter.hasNext()) {
            var index = (Integer) iter.next();
            var node = (c_2) this.converter;
            var exprNode = expr.f(index);
            result = node.j(this, exprNode);
            // An h_2 result stops the loop and is returned as is, so the elements after it are
            // never evaluated.
            if (result instanceof h_2) {
                break;
            }
        }
        return result;
    }

    /**
     * Lookup checks this scope first, then walks the parent chain. Only the outermost scope throws
     * when the name is missing everywhere, so the message names the variable as given.
     */
    public final p_2 getVariable(String name) {
        if (((Map) this.insertionAdapter).containsKey(name)) {
            return (p_2) ((Map) this.insertionAdapter).get(name);
        }

        MapDataDao parent = (MapDataDao) this.database;
        if (parent == null) {
            throw new IllegalArgumentException(String.format("%s is not defined", name));
        }

        return parent.getVariable(name);
    }

    /**
     * Defines the name in this scope only, shadowing any outer binding. A name already in the
     * constant map is left unchanged with no error. Passing null removes a local binding, so a
     * later lookup falls through to the enclosing scope.
     */
    public final void defineVariable(String name, p_2 value) {
        Map<String, p_2> constants = (Map<String, p_2>) this.adapters;
        if (constants.containsKey(name)) {
            return;
        }

        if (value == null) {
            ((Map<String, p_2>) this.insertionAdapter).remove(name);
        } else {
            ((Map<String, p_2>) this.insertionAdapter).put(name, value);
        }
    }

    /**
     * Assignment walks outward: if this scope lacks the name but an enclosing scope has it, the
     * value goes to the nearest scope that has it. Otherwise it lands here, even if no scope
     * defined it before. A name in this scope's constant map is silently ignored, and a null value
     * removes the binding instead of storing null.
     */
    public final void assignVariable(String name, p_2 value) {
        MapDataDao parent = (MapDataDao) this.database;

        if (!((Map<String, p_2>) this.insertionAdapter).containsKey(name)) {
            if (parent != null && parent.hasVariable(name)) {
                parent.assignVariable(name, value);
                return;
            }
        }

        Map<String, p_2> constants = (Map<String, p_2>) this.adapters;
        if (constants.containsKey(name)) {
            return;
        }

        if (value == null) {
            ((Map<String, p_2>) this.insertionAdapter).remove(name);
        } else {
            ((Map<String, p_2>) this.insertionAdapter).put(name, value);
        }
    }
}

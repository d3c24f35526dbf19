/*
 * Stores and reads check-in locations in the UserCheckinLocation table through Room, and also
 * holds the views of the fashion screen layout; which role an instance plays depends on the
 * constructor that built it. Each read acquires a pooled RoomSQLiteQuery, binds its arguments,
 * checks the thread, maps cursor rows into UserCheckinLocationData, and closes and releases
 * everything in finally. Each write runs one prepared statement or adapter call inside a
 * beginTransaction/setTransactionSuccessful/endTransaction block. The six generic fields are cast
 * to the type each method expects, so calling a DAO method on an instance built by inflate throws
 * ClassCastException.
 */
package app.database.dao;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.location.NoResultBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.util.CursorUtil;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.viewbinding.ViewBindings;

import com.zalsarex.vhmnavigationsdk.data.NavigationDatabase;
import com.zalsarex.vhmnavigationsdk.data.entity.user.UserCheckinLocationData;

import vn.syrimex.welrerix.app.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Serves either as the DAO for {@link UserCheckinLocationData} (kind 0) or as the binding of the
 * fashion screen layout (kind 3); the fields hold the DAO's statements or the bound views accordingly.
 */
public final class ShopListBinding implements UserCheckinDao {
    /**
     * Set to 0 by the database constructor and to 3 by inflate; the general constructor stores
     * whatever value its caller passes.
     */
    public final int kind;
    /**
     * In the DAO role this is the RoomDatabase that every query, transaction and thread check is
     * cast to; in the binding role it is the inflated root ConstraintLayout.
     */
    public final Object rootOrDatabase;
    public final Object noResultOrInsertAdapter;
    public final Object refreshOrUpdateAdapter;
    public final Object contentOrDeleter;
    public final Object listOrDeleteStatement;

    /**
     * Builds the insert adapter, update adapter, deleter and delete-by-id statement against the
     * same database as rootOrDatabase, so all of them share its transactions.
     */
    public ShopListBinding(NavigationDatabase navigationDatabase) {
        this.kind = 0;
        this.rootOrDatabase = navigationDatabase;
        this.noResultOrInsertAdapter = new UserCheckinLocationInsertAdapter(navigationDatabase);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.refreshOrUpdateAdapter = new UserCheckinLocationUpdateAdapter(navigationDatabase);
        this.contentOrDeleter = new UserCheckinLocationDeleter(navigationDatabase);
        this.listOrDeleteStatement = new MultiDeleteStatement(navigationDatabase, 1);
        new AtomicBoolean(false);
    }

    @Override
    public final UserCheckinLocationData getLastByShoppingMallId(String shoppingMallId) {
        Boolean isParking;
        // Orders by newest timeStamp with id as tie-breaker and keeps one row. For example, two
        // rows with timeStamp 100 and ids 4 and 7 return the row with id 7.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM UserCheckinLocation WHERE shoppingMallId=? ORDER BY timeStamp DESC, id DESC LIMIT 1", 1);
        query.bindString(1, shoppingMallId);
        ((RoomDatabase) this.rootOrDatabase).assertNotMainThread();
        Cursor cursor = ((RoomDatabase) this.rootOrDatabase).query(query);
        try {
            // Columns are looked up by name once before any row is read; a missing column throws
            // IllegalArgumentException before any data is mapped.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int latColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int lngColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lng");
            int floorLevelColumn = CursorUtil.getColumnIndexOrThrow(cursor, "floorLevel");
            int mallIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shoppingMallId");
            int timeStampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int isParkingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isParking");
            // Stays null when no row matches the mall id, so callers get null rather than an
            // exception.
            UserCheckinLocationData userCheckinLocationData = null;
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(idColumn);
                double lat = cursor.getDouble(latColumn);
                double lng = cursor.getDouble(lngColumn);
                int floorLevel = cursor.getInt(floorLevelColumn);
                String mallId = cursor.isNull(mallIdColumn) ? null : cursor.getString(mallIdColumn);
                long timeStamp = cursor.getLong(timeStampColumn);
                String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                // isParking is stored as an integer: NULL maps to null, 0 to false, and any other
                // value, such as 1 or 2, to true.
                Integer isParkingValue = cursor.isNull(isParkingColumn) ? null : Integer.valueOf(cursor.getInt(isParkingColumn));
                if (isParkingValue == null) {
                    isParking = null;
                } else {
                    isParking = Boolean.valueOf(isParkingValue.intValue() != 0);
                }
                userCheckinLocationData = new UserCheckinLocationData(id, lat, lng, floorLevel, mallId, timeStamp, name, isParking);
            }
            return userCheckinLocationData;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final ArrayList getListByShoppingMallId(String shoppingMallId) {
        Boolean isParking;
        // Returns every check-in for the mall in ascending id order, unlike the single-row query
        // above.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM UserCheckinLocation WHERE shoppingMallId=? ORDER BY id", 1);
        query.bindString(1, shoppingMallId);
        ((RoomDatabase) this.rootOrDatabase).assertNotMainThread();
        Cursor cursor = ((RoomDatabase) this.rootOrDatabase).query(query);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int latColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int lngColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lng");
            int floorLevelColumn = CursorUtil.getColumnIndexOrThrow(cursor, "floorLevel");
            int mallIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shoppingMallId");
            int timeStampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int isParkingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isParking");
            // The list is pre-sized to the row count and is empty, not null, when nothing matches.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row exactly once.
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idColumn);
                double lat = cursor.getDouble(latColumn);
                double lng = cursor.getDouble(lngColumn);
                int floorLevel = cursor.getInt(floorLevelColumn);
                String mallId = cursor.isNull(mallIdColumn) ? null : cursor.getString(mallIdColumn);
                long timeStamp = cursor.getLong(timeStampColumn);
                String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                Integer isParkingValue = cursor.isNull(isParkingColumn) ? null : Integer.valueOf(cursor.getInt(isParkingColumn));
                if (isParkingValue == null) {
                    isParking = null;
                } else {
                    isParking = Boolean.valueOf(isParkingValue.intValue() != 0);
                }
                arrayList.add(new UserCheckinLocationData(id, lat, lng, floorLevel, mallId, timeStamp, name, isParking));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final ConstraintLayout getRootLayout() {
        switch (this.kind) {
            case 2:
                return (ConstraintLayout) this.rootOrDatabase;
            default:
                return (ConstraintLayout) this.rootOrDatabase;
        }
    }

    @Override
    public final Object runInTransaction(Object obj, Continuation continuation) {
        // Passes true so Room runs the DaoCallable built from this DAO and obj inside a
        // transaction, off the calling coroutine's thread; the result is either the callable's
        // value or the suspension marker.
        return CoroutinesRoom.execute((RoomDatabase) this.rootOrDatabase, true, new DaoCallable(this, obj, 0), continuation);
    }

    @Override
    public final void insertAll(Object[] entities) {
        ((RoomDatabase) this.rootOrDatabase).assertNotMainThread();
        ((RoomDatabase) this.rootOrDatabase).beginTransaction();
        try {
            ((UserCheckinLocationInsertAdapter) this.noResultOrInsertAdapter).insert(entities);
            ((RoomDatabase) this.rootOrDatabase).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.rootOrDatabase).endTransaction();
        }
    }

    @Override
    public final void deleteByShoppingMallId(String key) {
        ((RoomDatabase) this.rootOrDatabase).assertNotMainThread();
        // The shared statement is acquired and bound before the transaction begins, and it is
        // released only after endTransaction so it can be reused.
        SupportSQLiteStatement statement = ((UserCheckinLocationDeleter) this.contentOrDeleter).acquire();
        statement.bindString(1, key);
        ((RoomDatabase) this.rootOrDatabase).beginTransaction();
        try {
            statement.execute();
            ((RoomDatabase) this.rootOrDatabase).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.rootOrDatabase).endTransaction();
            ((UserCheckinLocationDeleter) this.contentOrDeleter).release(statement);
        }
    }

    @Override
    public final Integer resolveId(String shoppingMallId, String name) {
        // A null mall id is bound as SQL NULL, but in SQL "shoppingMallId=NULL" never matches a
        // row, so that case always yields null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM UserCheckinLocation WHERE shoppingMallId=? AND name=?", 2);
        if (shoppingMallId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, shoppingMallId);
        }
        query.bindString(2, name);
        ((RoomDatabase) this.rootOrDatabase).assertNotMainThread();
        Cursor cursor = ((RoomDatabase) this.rootOrDatabase).query(query);
        try {
            // Reads only the first matching row's id; it returns null when there are no rows or
            // when the id column is NULL.
            Integer id = (!cursor.moveToFirst() || cursor.isNull(0)) ? null : Integer.valueOf(cursor.getInt(0));
            return id;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final void update(UserCheckinLocationData obj) {
        UserCheckinLocationData userCheckinLocationData = (UserCheckinLocationData) obj;
        ((RoomDatabase) this.rootOrDatabase).assertNotMainThread();
        ((RoomDatabase) this.rootOrDatabase).beginTransaction();
        try {
            // The statement is released in the inner finally, even when bind or execute throws,
            // before the outer transaction ends; without setTransactionSuccessful, the update is
            // rolled back.
            UserCheckinLocationUpdateAdapter adapter = (UserCheckinLocationUpdateAdapter) this.refreshOrUpdateAdapter;
            SupportSQLiteStatement statement = adapter.acquire();
            try {
                adapter.bind(statement, userCheckinLocationData);
                statement.execute();
            } finally {
                adapter.release(statement);
            }
            ((RoomDatabase) this.rootOrDatabase).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.rootOrDatabase).endTransaction();
        }
    }

    @Override
    public final void deleteById(int id) {
        ((RoomDatabase) this.rootOrDatabase).assertNotMainThread();
        // Binds the int id as a long to the statement's only parameter, and runs the delete inside
        // its own transaction.
        SupportSQLiteStatement statement = ((MultiDeleteStatement) this.listOrDeleteStatement).acquire();
        statement.bindLong(1, id);
        ((RoomDatabase) this.rootOrDatabase).beginTransaction();
        try {
            statement.execute();
            ((RoomDatabase) this.rootOrDatabase).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.rootOrDatabase).endTransaction();
            ((MultiDeleteStatement) this.listOrDeleteStatement).release(statement);
        }
    }

    /**
     * Inflates without attaching to viewGroup, so the parent only supplies layout parameters. It
     * then looks up four required children in a fixed order, and missingId tracks the first one
     * not found.
     */
    public static ShopListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View v = layoutInflater.inflate(R.layout.fragment_fashion, viewGroup, false);
        int missingId = R.id.noResultSearch;
        View noResultView = ViewBindings.findChildViewById(v, R.id.noResultSearch);
        if (noResultView != null) {
            NoResultBinding bindEmptyLayout = NoResultBinding.bindEmptyLayout(noResultView);
            int swipeRefreshId = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(v, R.id.swipeRefresh);
            if (swipeRefreshLayout != null) {
                int txtContentId = R.id.txtContent;
                TextView textView = (TextView) ViewBindings.findChildViewById(v, R.id.txtContent);
                if (textView != null) {
                    int listId = R.id.view;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(v, R.id.view);
                    if (recyclerView != null) {
                        // Every lookup succeeded, so this builds the binding with kind 3 and the
                        // root layout in rootOrDatabase.
                        return new ShopListBinding((ConstraintLayout) v, bindEmptyLayout, swipeRefreshLayout, textView, recyclerView, 3);
                    }
                    missingId = listId;
                } else {
                    missingId = txtContentId;
                }
            } else {
                missingId = swipeRefreshId;
            }
        }
        // Reached only when a lookup returned null. For example, if swipeRefresh is absent, the
        // message names the swipeRefresh resource, because the later lookups never ran.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(missingId)));
    }

    /**
     * Stores its arguments without checks or casts; any later mismatch surfaces only when a method
     * casts a field.
     */
    public ShopListBinding(ViewGroup root, Object noResult, Object refresh, View content, View list, int kind) {
        this.kind = kind;
        this.rootOrDatabase = root;
        this.noResultOrInsertAdapter = noResult;
        this.refreshOrUpdateAdapter = refresh;
        this.contentOrDeleter = content;
        this.listOrDeleteStatement = list;
    }
}

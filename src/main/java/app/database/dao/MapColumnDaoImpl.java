/*
 * Reads and writes MapColumn rows through Room. Reads run a parameterised SELECT and rebuild each
 * column from its cursor row, decoding the two serialized fields with the converters kept in this
 * object. Writes go through a kind-1 MapEntityInsertAdapter, which reads those same converters
 * back from this object while binding, so both directions use the same serialization. insert and
 * runInTransaction both funnel into insertAll, which wraps each batch in one transaction, and
 * every database call first asserts it is not on the main thread.
 */
package app.database.dao;

import android.database.Cursor;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.zalsarex.vhmnavigationsdk.data.NavigationDatabase;
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.column.ColumnData;
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.column.ColumnDataTypeConverter;
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.column.MapColumn;
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.column.MidPointMap;
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.column.MidPointMapTypeConverter;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import kotlin.coroutines.Continuation;

public final class MapColumnDaoImpl implements MapColumnDao {
   /**
    * Shared with the insert adapter: it decodes the data column on reads here and encodes it when
    * the adapter binds a row.
    */
   public final Object columnConverter;
   public final Object database;
   public final Object mapInsertAdapter;
   public final Object midPointConverter;

   public MapColumnDaoImpl(ViewGroup labels, Object patternBuilder, View button, View styleButton) {
      this.database = labels;
      this.columnConverter = patternBuilder;
      this.midPointConverter = button;
      this.mapInsertAdapter = styleButton;
   }

   @Override
   public final ArrayList getByShoppingMall(String shoppingMallId) {
      // The column really is named shoppingMalId, matching the MapColumn insert statement; the
      // query is acquired for exactly one argument.
      String query = "SELECT * FROM MapColumn WHERE shoppingMalId =?";
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
      statement.bindString(1, shoppingMallId);
      ((RoomDatabase)this.database).assertNotMainThread();
      Cursor cursor = ((RoomDatabase)this.database).query(statement);

      ArrayList columns;
      try {
         // Indexes are looked up by name once before the loop; a missing column throws
         // IllegalArgumentException before any row is read.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int shoppingMallIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shoppingMalId");
         int floorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "floorId");
         int bearingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bearing");
         int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data");
         int midPointMapIndex = CursorUtil.getColumnIndexOrThrow(cursor, "midPointMap");
         // Sized to the row count; a mall with no columns yields an empty list, never null.
         columns = new ArrayList(cursor.getCount());

         while (cursor.moveToNext()) {
            String id;
            if (cursor.isNull(idIndex)) {
               id = null;
            } else {
               id = cursor.getString(idIndex);
            }

            String mallId;
            if (cursor.isNull(shoppingMallIdIndex)) {
               mallId = null;
            } else {
               mallId = cursor.getString(shoppingMallIdIndex);
            }

            String floorId;
            if (cursor.isNull(floorIdIndex)) {
               floorId = null;
            } else {
               floorId = cursor.getString(floorIdIndex);
            }

            // bearing is read without a null check, unlike the text columns.
            double bearing = cursor.getDouble(bearingIndex);
            String rawValue;
            if (cursor.isNull(dataIndex)) {
               rawValue = null;
            } else {
               rawValue = cursor.getString(dataIndex);
            }

            // The converter is called even when the column is NULL, receiving null as its input.
            ColumnData data = ((ColumnDataTypeConverter)this.columnConverter).getData(rawValue);
            // rawValue is reused for the second serialized column and is reassigned on both
            // branches before use.
            if (cursor.isNull(midPointMapIndex)) {
               rawValue = null;
            } else {
               rawValue = cursor.getString(midPointMapIndex);
            }

            MidPointMap midPointMap = ((MidPointMapTypeConverter)this.midPointConverter).getData(rawValue);
            columns.add(new MapColumn(id, mallId, floorId, bearing, data, midPointMap));
         }
      } finally {
         // Runs even if decoding throws, closing the cursor and returning the query object to
         // Room's pool.
         cursor.close();
         statement.release();
      }

      return columns;
   }

   // inserts on the calling thread
   @Override
   public final Object runInTransaction(Object entities, Continuation continuation) {
      // The continuation is not used and the result is always null; entities must be a MapColumn
      // array or the cast throws.
      insertAll((MapColumn[])entities);
      return null;
   }

   @Override
   public final void insert(MapColumn column) {
      // Wraps the single column in a one-element array so it gets the same transaction handling as
      // a batch.
      insertAll(new MapColumn[]{column});
   }

   @Override
   public final void insertAll(Object[] entities) {
      // The array's runtime type must be MapColumn[]; a plain Object[] fails this cast.
      MapColumn[] columns = (MapColumn[])entities;
      ((RoomDatabase)this.database).assertNotMainThread();
      ((RoomDatabase)this.database).beginTransaction();

      // Success is marked only after every row is inserted, so if any insert throws,
      // endTransaction rolls back the whole batch; an empty array commits an empty transaction.
      try {
         ((MapEntityInsertAdapter)this.mapInsertAdapter).insert(columns);
         ((RoomDatabase)this.database).setTransactionSuccessful();
      } finally {
         ((RoomDatabase)this.database).endTransaction();
      }
   }

   public MapColumnDaoImpl(NavigationDatabase database) {
      // The converters live here because the insert adapter reaches them through this owner when
      // binding.
      this.columnConverter = new ColumnDataTypeConverter();
      this.midPointConverter = new MidPointMapTypeConverter();
      this.database = database;
      new AtomicBoolean(false);
      new AtomicBoolean(false);
      // Kind 1 selects the MapColumn SQL and binding branch.
      this.mapInsertAdapter = new MapEntityInsertAdapter(this, database, 1);
      new AtomicBoolean(false);
      new AtomicBoolean(false);
      new AtomicBoolean(false);
   }
}

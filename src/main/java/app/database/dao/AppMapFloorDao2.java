/*
 * Serves map floor rows and a few app lookups from one class whose untyped owner and holder fields
 * are filled differently by each constructor, with kind recording which one ran. Every method
 * casts these fields, so it works only on an instance built by the matching constructor.
 * getByShoppingMall and insertAll need the database constructors. getStringByName needs the
 * Context constructor, and selectMap needs the int constructor. Reading maps cursor rows into
 * MapFloor objects, rebuilding the embedded last-update and centre values. Inserting runs the
 * insert adapter inside one transaction.
 */
package app.database.dao;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.zalsarex.vhmnavigationsdk.data.NavigationDatabase;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloor;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloorLastUpdate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Formatter;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import vn.syrimex.welrerix.app.R;

public class AppMapFloorDao2 implements MapFloorDao {
   /**
    * 0 for the NavigationDatabase constructor, 2 for the RoomDatabase one, 5 for the Context one,
    * otherwise the value passed in.
    */
   public final int kind;
   public Object owner;
   public Object holder;

   /**
    * Keeps both objects as given, so the caller decides which methods can later cast them
    * successfully.
    */
   public AppMapFloorDao2(Object owner, Object holder, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.holder = holder;
   }

   public AppMapFloorDao2(int kind) {
      this.kind = kind;
      // Any kind but 14 gets two empty HashMaps for selectMap; with 14 both fields stay null.
      if (kind != 14) {
         this.owner = new HashMap();
         this.holder = new HashMap();
      }

   }

   public AppMapFloorDao2(RoomDatabase database) {
      this.kind = 2;
      // The holder set compares members by reference (==), not equals.
      this.holder = Collections.newSetFromMap(new IdentityHashMap());
      this.owner = database;
   }

   public AppMapFloorDao2(NavigationDatabase database) {
      this.kind = 0;
      this.owner = database;
      new AtomicBoolean(false);
      new AtomicBoolean(false);
      // insertAll later casts holder to this adapter, while owner serves as the database for both
      // reading and inserting.
      this.holder = new MapFloorInsertAdapter(database);
      new AtomicBoolean(false);
      new AtomicBoolean(false);
   }

   public AppMapFloorDao2(Context context) {
      this.kind = 5;
      // A null context throws a NullPointerException with this message before any resource access.
      Objects.requireNonNull(context, "null reference");
      Resources resources = context.getResources();
      this.owner = resources;
      // Takes the package that owns one of the app's own string resources, so getStringByName
      // searches names inside that package.
      this.holder = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
   }

   public final String getStringByName(String name) {
      String packageName = (String)this.holder;
      int identifier = ((Resources)this.owner).getIdentifier(name, "string", packageName);
      String value;
      // getIdentifier returns 0 when no string has the name, so an unknown name gives null instead
      // of getString throwing.
      if (identifier == 0) {
         value = null;
      } else {
         value = ((Resources)this.owner).getString(identifier);
      }

      return value;
   }

   @Override
   public final ArrayList getByShoppingMall(String centerId) {
      // One placeholder; floors come lowest level first, so level -1 precedes 0, which precedes 1.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MapFloor WHERE centerId =? ORDER BY `level` ASC", 1);
      if (centerId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, centerId);
      }

      ((RoomDatabase)this.owner).assertNotMainThread();
      Cursor cursor = ((RoomDatabase)this.owner).query(query);

      ArrayList floors;
      try {
         // Each index is looked up once; a missing column throws before any row is read, and the
         // finally block still closes the cursor.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int bearingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bearing");
         int bitmapHeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bitmapHeight");
         int bitmapWidthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bitmapWidth");
         int levelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "level");
         int heightMetersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "heightMeters");
         int widthMetersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "widthMeters");
         int mapUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mapUrl");
         int centerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "centerId");
         int pictureUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mapDataLastUpdated_lastUpdatedPicture");
         int areaUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mapDataLastUpdated_lastUpdatedArea");
         int pointUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mapDataLastUpdated_lastUpdatedPoint");
         int beaconUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mapDataLastUpdated_lastUpdatedBeacon");
         int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mapCenter_lat");
         int lngIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mapCenter_lng");
         // Presizes the list to the row count, which is also the number of floors returned.
         floors = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            String id;
            if (cursor.isNull(idIndex)) {
               id = null;
            } else {
               id = cursor.getString(idIndex);
            }

            // These columns are read directly, while the nullable ones are checked with isNull
            // first so an absent value stays null.
            double bearing = cursor.getDouble(bearingIndex);
            int bitmapHeight = cursor.getInt(bitmapHeightIndex);
            int bitmapWidth = cursor.getInt(bitmapWidthIndex);
            int level = cursor.getInt(levelIndex);
            Double heightMeters;
            if (cursor.isNull(heightMetersIndex)) {
               heightMeters = null;
            } else {
               heightMeters = cursor.getDouble(heightMetersIndex);
            }

            Double widthMeters;
            if (cursor.isNull(widthMetersIndex)) {
               widthMeters = null;
            } else {
               widthMeters = cursor.getDouble(widthMetersIndex);
            }

            String mapUrl;
            if (cursor.isNull(mapUrlIndex)) {
               mapUrl = null;
            } else {
               mapUrl = cursor.getString(mapUrlIndex);
            }

            String floorCenterId;
            if (cursor.isNull(centerIdIndex)) {
               floorCenterId = null;
            } else {
               floorCenterId = cursor.getString(centerIdIndex);
            }

            MapFloorLastUpdate lastUpdate;
            // The embedded update record is null only when all four columns are null; one non-null
            // column is enough to build it.
            if (!cursor.isNull(pictureUpdateIndex) || !cursor.isNull(areaUpdateIndex) || !cursor.isNull(pointUpdateIndex) || !cursor.isNull(beaconUpdateIndex)) {
               long picture = cursor.getLong(pictureUpdateIndex);
               long area = cursor.getLong(areaUpdateIndex);
               long point = cursor.getLong(pointUpdateIndex);
               long beacon = cursor.getLong(beaconUpdateIndex);
               lastUpdate = new MapFloorLastUpdate(picture, area, point, beacon);
            } else {
               lastUpdate = null;
            }

            Coordinate mapCenter;
            // Same rule for the map centre: it is built unless both lat and lng are null.
            if (!cursor.isNull(latIndex) || !cursor.isNull(lngIndex)) {
               double lat = cursor.getDouble(latIndex);
               double lng = cursor.getDouble(lngIndex);
               mapCenter = new Coordinate(lat, lng);
            } else {
               mapCenter = null;
            }

            floors.add(new MapFloor(id, lastUpdate, bearing, bitmapHeight, bitmapWidth, mapCenter, level, heightMeters, widthMeters, mapUrl, floorCenterId));
         }
      } finally {
         // Runs even when reading throws; release hands the query object back to Room for reuse.
         cursor.close();
         query.release();
      }

      return floors;
   }

   @Override
   public final void insertAll(Object[] items) {
      // Throws ClassCastException unless the caller passed an actual MapFloor[] array.
      MapFloor[] floors = (MapFloor[])items;
      ((RoomDatabase)this.owner).assertNotMainThread();
      ((RoomDatabase)this.owner).beginTransaction();

      // setTransactionSuccessful is reached only if the insert did not throw. endTransaction then
      // commits, or otherwise rolls back every row, so no partial batch is stored.
      try {
         ((MapFloorInsertAdapter)this.holder).insert(floors);
         ((RoomDatabase)this.owner).setTransactionSuccessful();
      } finally {
         ((RoomDatabase)this.owner).endTransaction();
      }

   }

   /**
    * Only instances from the int constructor with a kind other than 14 hold maps; on any other
    * instance this cast throws or returns null.
    */
   public final Map selectMap(boolean fromHolder) {
      Object map;
      if (fromHolder) {
         map = this.holder;
      } else {
         map = this.owner;
      }

      return (Map)map;
   }

}

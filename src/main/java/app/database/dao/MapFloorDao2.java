/*
 * Serves as a multi-role helper whose behaviour depends on the constructor used: each constructor
 * fixes the kind tag and puts different objects into the two shared fields owner and holder. Every
 * method then casts those fields to the types its role needs. The roles are a MapFloor table query
 * and bulk insert, line scanning and search over a z9.b_2 grid, an error-correction encoder that
 * caches a growing list of ba.b_2 values, a row-indexed slot array, string-resource lookup, a
 * synchronized linked queue, a content-provider lookup with a shared cache, and a Task
 * continuation. Calling a method on an instance built for another role fails with
 * ClassCastException. toString picks its output from kind.
 */
package app.database.dao;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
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

import l6.b0_2;
import l6.d4_2;
import l6.e4_2;
import l6.m4_2;
import l6.n4_2;
import l6.x0_2;

import vn.syrimex.welrerix.app.R;

public class MapFloorDao2 implements MapFloorDao, Continuation, b0_2, m4_2 {
   /**
    * Set once by the constructor; toString reads it to choose between printing the slot table
    * (12), the lazily built grid (9) or the default Object text.
    */
   public final int kind;
   /**
    * Role-dependent primary object: a database, a grid, a field, row bounds, Resources, a queue
    * head, or whatever the three-argument constructor receives.
    */
   public Object owner;
   /**
    * Role-dependent secondary object, such as an insert adapter, a generator list, a slot array, a
    * package name, a queue tail or a lookup key.
    */
   public Object holder;

   /**
    * Stores both objects unchanged under the given kind. The roles of zza, g and then need this
    * constructor, because no other constructor puts an n4_2, MapDataDao or s5.c_2 into owner.
    */
   public MapFloorDao2(Object owner, Object holder, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.holder = holder;
   }

   /**
    * Kind 14 leaves owner and holder null, which enqueue requires of an empty queue. Any other
    * kind gets two separate HashMaps, which selectMap hands out.
    */
   public MapFloorDao2(int kind) {
      this.kind = kind;
      if (kind != 14) {
         this.owner = new HashMap();
         this.holder = new HashMap();
      }

   }

   public MapFloorDao2(g2.v_2 database) {
      this.kind = 2;
      // An identity-based set, so membership is decided by reference and not by equals.
      this.holder = Collections.newSetFromMap(new IdentityHashMap());
      this.owner = database;
   }

   public MapFloorDao2(AppMeasurementDynamiteService service, x0_2 target) {
      this.kind = 8;
      this.holder = service;
      this.owner = target;
   }

   /**
    * holder stays null here so that getBitMatrix builds it on first use.
    */
   public MapFloorDao2(u9.b_2 bitmap) {
      this.kind = 9;
      this.owner = bitmap;
   }

   /**
    * holder stays null and is passed unchanged to sa.b_2 as its u9.p_2 argument in
    * findAlignmentPattern.
    */
   public MapFloorDao2(z9.b_2 matrix) {
      this.kind = 13;
      this.owner = matrix;
   }

   public MapFloorDao2(ba.a_2 field) {
      this.kind = 11;
      this.owner = field;
      List generators = new ArrayList();
      this.holder = generators;
      // Seeds the cache with a single-coefficient {1} entry, so the list index always equals the
      // degree of the entry stored there, which encode relies on.
      generators.add(new ba.b_2(field, new int[]{1}));
   }

   public MapFloorDao2(NavigationDatabase database) {
      this.kind = 0;
      this.owner = database;
      new AtomicBoolean(false);
      new AtomicBoolean(false);
      // The adapter wraps the same database object, so insertFloors writes through the connection
      // that findByShoppingMallId reads.
      this.holder = new MapFloorInsertAdapter(database);
      new AtomicBoolean(false);
      new AtomicBoolean(false);
   }

   public MapFloorDao2(ma.c_2 bounds) {
      this.kind = 12;
      // Works on a copy of the bounds. The slot array has one cell per row from h to i inclusive;
      // for example, h = 3 and i = 10 gives 8 cells.
      this.owner = new ma.c_2(bounds);
      this.holder = new ma.d_2[bounds.i - bounds.h + 1];
   }

   public MapFloorDao2(Context context) {
      this.kind = 5;
      Objects.requireNonNull(context, "null reference");
      Resources resources = context.getResources();
      this.owner = resources;
      // Stores the package that owns a known resource, so getStringByName resolves names within
      // that package.
      this.holder = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
   }

   /**
    * Measures a run from first toward second and then back from second toward first, treating each
    * run as 7 module widths. For example, 70 and 84 average to 154 / 14 = 11. If one direction
    * returns NaN, the other is used alone divided by 7.
    */
   public final float estimateModuleSize(u9.o_2 first, u9.o_2 second) {
      float forward = this.symmetricDistance((int)first.a, (int)first.b, (int)second.a, (int)second.b);
      float backward = this.symmetricDistance((int)second.a, (int)second.b, (int)first.a, (int)first.b);
      if (Float.isNaN(forward)) {
         return backward / 7.0F;
      } else {
         return Float.isNaN(backward) ? forward / 7.0F : (forward + backward) / 14.0F;
      }
   }

   public final sa.a_2 findAlignmentPattern(float moduleSize, int centerX, int centerY, float allowance) throws u9.i_2 {
      // Builds a search window of allowance × moduleSize around the centre, clipped to the grid.
      // For example, moduleSize 4, allowance 5 and centerX 100 give range 20, left 80 and width up
      // to 40. Either side shorter than 3 × moduleSize throws u9.i_2.n.
      int range = (int)(allowance * moduleSize);
      int left = Math.max(0, centerX - range);
      int width = Math.min(((z9.b_2)this.owner).a - 1, centerX + range) - left;
      float minSize = 3.0F * moduleSize;
      if ((float)width < minSize) {
         throw u9.i_2.n;
      } else {
         int top = Math.max(0, centerY - range);
         int height = Math.min(((z9.b_2)this.owner).b - 1, centerY + range) - top;
         if ((float)height < minSize) {
            throw u9.i_2.n;
         } else {
            sa.b_2 finder = new sa.b_2((z9.b_2)this.owner, left, top, width, height, moduleSize, (u9.p_2)this.holder);
            int startX = finder.c;
            int searchHeight = finder.f;
            int maxX = finder.e + startX;
            int startY = finder.d;
            int middleY = searchHeight / 2 + startY;
            int[] stateCount = new int[3];

            // scan rows alternating below and above the middle row
            for(int step = 0; step < searchHeight; ++step) {
               // Visits rows from the middle outward: step 0, 1, 2, 3, 4 give offsets 0, -1, +1,
               // -2, +2.
               int y = ((step & 1) == 0 ? (step + 1) / 2 : -((step + 1) / 2)) + middleY;
               stateCount[0] = 0;
               stateCount[1] = 0;
               stateCount[2] = 0;

               int x;
               // Skips leading columns where c(x, y) is false, so each row's scan starts on a true
               // cell.
               for(x = startX; x < maxX && !finder.a.c(x, y); ++x) {
               }

               int state = 0;

               // stateCount holds the lengths of the false run, true run and false run ending at
               // x. When a new true run starts after state 2, that triple is tested at column x.
               // The triple then shifts, so the trailing false run becomes the leading one for the
               // next candidate.
               while(x < maxX) {
                  if (finder.a.c(x, y)) {
                     if (state == 1) {
                        ++stateCount[1];
                     } else if (state == 2) {
                        if (finder.a(stateCount)) {
                           sa.a_2 confirmed = finder.b(stateCount, y, x);
                           if (confirmed != null) {
                              return confirmed;
                           }
                        }

                        stateCount[0] = stateCount[2];
                        stateCount[1] = 1;
                        stateCount[2] = 0;
                        state = 1;
                     } else {
                        ++state;
                        ++stateCount[state];
                     }
                  } else {
                     if (state == 1) {
                        ++state;
                     }

                     ++stateCount[state];
                  }

                  ++x;
               }

               // Tests the last triple of the row with the window's right edge as its end column,
               // because the row may end before another true cell closes it.
               if (finder.a(stateCount)) {
                  sa.a_2 confirmed = finder.b(stateCount, y, maxX);
                  if (confirmed != null) {
                     return confirmed;
                  }
               }
            }

            // When no row yields a confirmed candidate, returns the first entry stored in the
            // finder's list b, or throws u9.i_2.n if that list is empty.
            if (finder.b.isEmpty()) {
               throw u9.i_2.n;
            } else {
               return (sa.a_2)finder.b.get(0);
            }
         }
      }
   }

   public final ma.d_2 findNearbyEntry(int row) {
      // The slot index is row - h, so any row outside h..i throws ArrayIndexOutOfBoundsException
      // here before any search.
      ma.d_2 entry = ((ma.d_2[])this.holder)[this.toLocalIndex(row)];
      if (entry != null) {
         return entry;
      } else {
         // Tries slots at distance 1 to 4, first below and then above. For example, with slot 10
         // empty it checks 9, 11, 8, 12, 7, 13, 6, 14. It returns null if all of them are empty.
         for(int offset = 1; offset < 5; ++offset) {
            int below = this.toLocalIndex(row) - offset;
            if (below >= 0) {
               ma.d_2 candidate = ((ma.d_2[])this.holder)[below];
               if (candidate != null) {
                  return candidate;
               }
            }

            int above = this.toLocalIndex(row) + offset;
            ma.d_2[] entries = (ma.d_2[])this.holder;
            if (above < entries.length) {
               ma.d_2 candidate = entries[above];
               if (candidate != null) {
                  return candidate;
               }
            }
         }

         return null;
      }
   }

   // Walks the line with Bresenham's algorithm and measures up to the end of a black-white-black run.
   public final float lineDistance(int fromX, int fromY, int toX, int toY) {
      boolean steep;
      // Steps along the axis with the larger delta, so the loop visits one cell per step on that
      // axis and never skips cells.
      if (Math.abs(toY - fromY) > Math.abs(toX - fromX)) {
         steep = true;
      } else {
         steep = false;
      }

      int majorStart;
      int majorEnd;
      int minorStart;
      int minorEnd;
      if (steep) {
         majorStart = fromY;
         majorEnd = toY;
         minorStart = fromX;
         minorEnd = toX;
      } else {
         majorStart = fromX;
         majorEnd = toX;
         minorStart = fromY;
         minorEnd = toY;
      }

      int majorDelta = Math.abs(majorEnd - majorStart);
      int minorDelta = Math.abs(minorEnd - minorStart);
      // Starting at minus half the major delta moves the minor coordinate at the halfway point of
      // each cell, which rounds the line to the nearest cell.
      int error = -majorDelta / 2;
      int minorStep = -1;
      int majorStep;
      if (majorStart < majorEnd) {
         majorStep = 1;
      } else {
         majorStep = -1;
      }

      if (minorStart < minorEnd) {
         minorStep = 1;
      }

      // One past majorEnd, so the end point itself is visited.
      int limit = majorEnd + majorStep;
      int minor = minorStart;
      int state = 0;

      for(int major = majorStart; major != limit; major += majorStep) {
         int x = steep ? minor : major;
         int y = steep ? major : minor;
         boolean wantBlack;
         // State 0 waits for c(x, y) to be false, state 1 waits for true, and state 2 waits for
         // false again. The third match ends the scan and returns bf.b_2.i for the current and
         // start points.
         if (state == 1) {
            wantBlack = true;
         } else {
            wantBlack = false;
         }

         if (wantBlack == ((z9.b_2)this.owner).c(x, y)) {
            if (state == 2) {
               return bf.b_2.i(major, minor, majorStart, minorStart);
            }

            ++state;
         }

         error += minorDelta;
         if (error > 0) {
            // Stops early if the minor coordinate would move past its end value.
            if (minor == minorEnd) {
               break;
            }

            minor += minorStep;
            error -= majorDelta;
         }
      }

      // Reaching the end point while still in the final run counts as ending there. A scan that
      // never reached state 2 gives NaN, which the callers test for.
      if (state == 2) {
         return bf.b_2.i(limit, minorEnd, majorStart, minorStart);
      } else {
         return Float.NaN;
      }
   }

   public final z9.b_2 getBitMatrix() {
      // Builds the grid from owner through u9.b_2.a() on the first call only; later calls return
      // the cached value.
      if ((z9.b_2)this.holder == null) {
         this.holder = ((u9.b_2)this.owner).a();
      }

      return (z9.b_2)this.holder;
   }

   public final String getStringByName(String name) {
      String packageName = (String)this.holder;
      int identifier = ((Resources)this.owner).getIdentifier(name, "string", packageName);
      String value;
      // getIdentifier returns 0 when no string resource of that name exists in the package, so
      // unknown names yield null instead of throwing.
      if (identifier == 0) {
         value = null;
      } else {
         value = ((Resources)this.owner).getString(identifier);
      }

      return value;
   }

   public final int toLocalIndex(int row) {
      // Maps an absolute row to a slot index. For example, with h = 3, row 5 maps to slot 2.
      return row - ((ma.c_2)this.owner).h;
   }

   /**
    * owner is the queue head and holder the tail. Removing the last node clears the tail too,
    * keeping the rule that both are null or both non-null. An empty queue returns null.
    */
   public final synchronized me.h_2 poll() {
      me.h_2 head = (me.h_2)this.owner;
      if (head != null) {
         me.h_2 next = head.c;
         this.owner = next;
         if (next == null) {
            this.holder = null;
         }
      }

      return head;
   }

   @Override
   public final ArrayList findByShoppingMallId(String centerId) {
      // Binds a null centerId with B(1) and any other value with s. The rows come back ordered by
      // level from lowest to highest.
      g2.x query = g2.x.b("SELECT * FROM MapFloor WHERE centerId =? ORDER BY `level` ASC", 1);
      if (centerId == null) {
         query.B(1);
      } else {
         query.s(1, centerId);
      }

      ((g2.v_2)this.owner).b();
      // The query result is read through column indices looked up by name, so the order of columns
      // in the table does not matter.
      Cursor cursor = ((g2.v_2)this.owner).n(query);

      ArrayList floors;
      try {
         int idIndex = i2.b_2.a(cursor, "id");
         int bearingIndex = i2.b_2.a(cursor, "bearing");
         int bitmapHeightIndex = i2.b_2.a(cursor, "bitmapHeight");
         int bitmapWidthIndex = i2.b_2.a(cursor, "bitmapWidth");
         int levelIndex = i2.b_2.a(cursor, "level");
         int heightMetersIndex = i2.b_2.a(cursor, "heightMeters");
         int widthMetersIndex = i2.b_2.a(cursor, "widthMeters");
         int mapUrlIndex = i2.b_2.a(cursor, "mapUrl");
         int centerIdIndex = i2.b_2.a(cursor, "centerId");
         int pictureUpdateIndex = i2.b_2.a(cursor, "mapDataLastUpdated_lastUpdatedPicture");
         int areaUpdateIndex = i2.b_2.a(cursor, "mapDataLastUpdated_lastUpdatedArea");
         int pointUpdateIndex = i2.b_2.a(cursor, "mapDataLastUpdated_lastUpdatedPoint");
         int beaconUpdateIndex = i2.b_2.a(cursor, "mapDataLastUpdated_lastUpdatedBeacon");
         int latIndex = i2.b_2.a(cursor, "mapCenter_lat");
         int lngIndex = i2.b_2.a(cursor, "mapCenter_lng");
         // Presized to the row count; an unknown centerId yields an empty list, not null.
         floors = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            String id;
            if (cursor.isNull(idIndex)) {
               id = null;
            } else {
               id = cursor.getString(idIndex);
            }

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
            // The embedded last-update value is built when any of its four columns is non-null,
            // and is null only when all four are null.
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
            // The centre coordinate follows the same rule: it is null only when both lat and lng
            // are null.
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
         // Runs even if mapping a row throws, so the cursor is closed and f is called on the query
         // on every path.
         cursor.close();
         query.f();
      }

      return floors;
   }

   @Override
   public final void insertFloors(Object[] items) {
      // Throws ClassCastException unless the array's runtime type is MapFloor[]; an array that is
      // merely declared as Object[] is rejected.
      MapFloor[] floors = (MapFloor[])items;
      ((g2.v_2)this.owner).b();
      ((g2.v_2)this.owner).c();

      // The insert runs between c() and k(). o() runs only if insert returns normally, and k()
      // runs in the finally block on both paths.
      try {
         ((MapFloorInsertAdapter)this.holder).insert(floors);
         ((g2.v_2)this.owner).o();
      } finally {
         ((g2.v_2)this.owner).k();
      }

   }

   @Override
   public final Object zza() {
      // The content resolver comes from the n4_2 held in owner, and the lookup key comes from
      // holder.
      n4_2 contextHolder = (n4_2)this.owner;
      String key = (String)this.holder;
      ContentResolver resolver = contextHolder.a.getContentResolver();
      Uri contentUri = e4_2.a;
      Class<e4_2> lock = e4_2.class;
      String value;
      Object token;
      synchronized(lock) {
         HashMap cache = e4_2.e;
         value = null;
         // The first call creates the shared cache, a fresh token object and a content observer.
         // Later calls clear all the caches and replace the token when flag d was set.
         if (cache == null) {
            e4_2.d.set(false);
            e4_2.e = new HashMap<>();
            e4_2.j = new Object();
            resolver.registerContentObserver(e4_2.a, true, new d4_2(null));
         } else if (e4_2.d.getAndSet(false)) {
            e4_2.e.clear();
            e4_2.f.clear();
            e4_2.g.clear();
            e4_2.h.clear();
            e4_2.i.clear();
            e4_2.j = new Object();
         }

         // Captured under the lock; results are stored later only if no reset has replaced this
         // token in the meantime.
         token = e4_2.j;
         // A stored key is answered from the cache, including a stored null, so absent keys are
         // not queried again.
         if (e4_2.e.containsKey(key)) {
            String cached = (String)e4_2.e.get(key);
            if (cached != null) {
               value = cached;
            }

            return value;
         }

         int keyCount = e4_2.k.length;
      }

      // The query runs outside the lock and passes the key as the only selection argument; a null
      // cursor returns null without caching anything.
      Cursor cursor = resolver.query(e4_2.a, null, null, new String[]{key}, null);
      if (cursor != null) {
         try {
            // An empty result is cached as null for this key.
            if (!cursor.moveToFirst()) {
               synchronized(lock) {
                  // only cache when no reset happened during the query
                  if (token == e4_2.j) {
                     e4_2.e.put(key, null);
                  }
               }
            } else {
               // Takes the value from column index 1 of the first row.
               String string = cursor.getString(1);
               if (string != null && string.equals(null)) {
                  string = null;
               }

               synchronized(lock) {
                  if (token == e4_2.j) {
                     e4_2.e.put(key, string);
                  }
               }

               if (string != null) {
                  value = string;
               }
            }
         } finally {
            cursor.close();
         }
      }

      return value;
   }

   @Override
   public final MapDataDao g(l6.p_2 value) {
      // Creates a child scope of the MapDataDao in owner and defines the name held in holder with
      // the given value, leaving the parent scope unchanged.
      MapDataDao scope = ((MapDataDao)this.owner).createChildScope();
      scope.defineVariable((String)this.holder, value);
      return scope;
   }

   @Override
   public final Object then(Task task) {
      // A failed task is returned unchanged. A successful result without the "google.messenger"
      // key is also returned as is. Otherwise the result becomes messenger.a(request) chained with
      // q4.f_2.w, run inline on the completing thread.
      s5.c_2 messenger = (s5.c_2)this.owner;
      Bundle request = (Bundle)this.holder;
      Objects.requireNonNull(messenger);
      if (task.isSuccessful()) {
         Bundle result = (Bundle)task.getResult();
         boolean hasMessenger = false;
         if (result != null) {
            boolean containsKey;
            if (result.containsKey("google.messenger")) {
               containsKey = true;
            } else {
               containsKey = false;
            }

            hasMessenger = containsKey;
         }

         if (!hasMessenger) {
            return task;
         }

         task = messenger.a(request).onSuccessTask(Runnable::run, q4.f_2.w);
      }

      return task;
   }

   /**
    * Appends at the tail. An empty tail with a non-null head breaks the queue's pairing rule and
    * throws. notifyAll wakes a thread waiting in take.
    */
   public final synchronized void enqueue(me.h_2 post) {
      Object tail = this.holder;
      if ((me.h_2)tail != null) {
         ((me.h_2)tail).c = post;
         this.holder = post;
      } else {
         if ((me.h_2)this.owner != null) {
            throw new IllegalStateException("Head present, but no tail");
         }

         this.holder = post;
         this.owner = post;
      }

      this.notifyAll();
   }

   /**
    * true returns holder's map and false returns owner's. Both are HashMaps only for instances
    * built by the int constructor with a kind other than 14.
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

   /**
    * Waits at most one second, and only once, when the queue is empty. It can therefore still
    * return null after the timeout.
    */
   public final synchronized me.h_2 take() throws InterruptedException {
      if ((me.h_2)this.owner == null) {
         this.wait(1000L);
      }

      return this.poll();
   }

   // Measures the run from the start point towards the end point and in the opposite direction, clipped to the image.
   public final float symmetricDistance(int fromX, int fromY, int toX, int toY) {
      float forward = this.lineDistance(fromX, fromY, toX, toY);
      // Mirrors the end point through the start point: from 50 toward 80 gives 20. If the mirror
      // falls off the left edge, for example from 10 toward 40 giving -20, x is clipped to 0 and
      // scaleX = 10 / 30.
      int otherToX = fromX - (toX - fromX);
      int otherToY = 0;
      float scaleX;
      if (otherToX < 0) {
         scaleX = (float)fromX / (fromX - otherToX);
         otherToX = 0;
      } else if (otherToX >= ((z9.b_2)this.owner).a) {
         scaleX = (float)(((z9.b_2)this.owner).a - 1 - fromX) / (otherToX - fromX);
         otherToX = ((z9.b_2)this.owner).a - 1;
      } else {
         scaleX = 1.0F;
      }

      float startY = fromY;
      // The y offset is scaled by scaleX, so the mirrored point stays on the same line after x is
      // clipped.
      int rawToY = (int)(startY - (toY - fromY) * scaleX);
      float scaleY;
      if (rawToY < 0) {
         // A y below 0 leaves the end y at 0 and shrinks x by the same ratio through scaleY.
         scaleY = startY / (fromY - rawToY);
      } else if (rawToY >= ((z9.b_2)this.owner).b) {
         scaleY = (float)(((z9.b_2)this.owner).b - 1 - fromY) / (rawToY - fromY);
         otherToY = ((z9.b_2)this.owner).b - 1;
      } else {
         otherToY = rawToY;
         scaleY = 1.0F;
      }

      // the start pixel is counted by both runs
      return this.lineDistance(fromX, fromY, (int)((otherToX - fromX) * scaleY + fromX), otherToY) + forward - 1.0F;
   }

   // Reed-Solomon: writes ecCount error correction codewords after the data codewords.
   public final void encode(int[] codewords, int ecCount) {
      // Both counts must be positive: ecCount 0 or a codewords array no longer than ecCount throws
      // before any work.
      if (ecCount == 0) {
         throw new IllegalArgumentException("No error correction bytes");
      }

      int dataCount = codewords.length - ecCount;
      if (dataCount <= 0) {
         throw new IllegalArgumentException("No data bytes provided");
      }

      // Extends the cache up to degree ecCount. Each new entry is the previous one combined
      // through f with the pair {1, field.a[degree - 1 + field.g]}. For example, a cache of size 1
      // and ecCount 2 appends degrees 1 and 2.
      if (ecCount >= ((List)this.holder).size()) {
         List generators = (List)this.holder;
         ba.b_2 last = (ba.b_2)generators.get(generators.size() - 1);

         for(int degree = ((List)this.holder).size(); degree <= ecCount; ++degree) {
            ba.a_2 field = (ba.a_2)this.owner;
            int[] coefficients = new int[2];
            coefficients[0] = 1;
            int exponent = degree - 1 + field.g;
            coefficients[1] = field.a[exponent];
            last = last.f(new ba.b_2(field, coefficients));
            ((List)this.holder).add(last);
         }
      }

      ba.b_2 generator = (ba.b_2)((List)this.holder).get(ecCount);
      int[] data = new int[dataCount];
      System.arraycopy(codewords, 0, data, 0, dataCount);
      ba.a_2 field = (ba.a_2)this.owner;
      // Only the first dataCount codewords feed the computation; the trailing ecCount slots are
      // overwritten below.
      ba.b_2 info = new ba.b_2(field, data).g(ecCount, 1);
      if (!info.a.equals(generator.a)) {
         throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
      }

      if (generator.d()) {
         throw new IllegalArgumentException("Divide by 0");
      }

      ba.b_2 quotient = info.a.c;
      int leadingTerm = generator.c(generator.b.length - 1);
      int inverseLeadingTerm = info.a.b(leadingTerm);
      ba.b_2 remainder;
      ba.b_2 term;

      // Repeats while the remainder's coefficient array is at least as long as the generator's and
      // remainder.d() is false; only the remainder is used afterwards.
      for(remainder = info; remainder.b.length - 1 >= generator.b.length - 1 && !remainder.d(); remainder = remainder.a(term)) {
         int[] coefficients = remainder.b;
         int degreeDifference = coefficients.length - 1 - (generator.b.length - 1);
         int scale = info.a.c(remainder.c(coefficients.length - 1), inverseLeadingTerm);
         term = generator.g(degreeDifference, scale);
         quotient = quotient.a(info.a.a(degreeDifference, scale));
      }

      int[] ecCoefficients = (new ba.b_2[]{quotient, remainder})[1].b;
      // A remainder shorter than ecCount is left-padded with zeros. For example, ecCount 10 and 8
      // coefficients write two zeros and then the 8 values.
      int zeroCount = ecCount - ecCoefficients.length;

      for(int i = 0; i < zeroCount; ++i) {
         codewords[dataCount + i] = 0;
      }

      System.arraycopy(ecCoefficients, 0, codewords, dataCount + zeroCount, ecCoefficients.length);
   }

   @Override
   public String toString() {
      // Kind 12 prints one line per slot, and kind 9 prints the grid; every other kind uses
      // Object.toString.
      int kind = this.kind;
      if (kind != 9) {
         if (kind != 12) {
            return super.toString();
         } else {
            // Numbers lines by slot index from 0, not by absolute row, and shows an empty slot as
            // blank columns.
            try (Formatter formatter = new Formatter()) {
               ma.d_2[] entries = (ma.d_2[])this.holder;
               int row = 0;

               for(int index = 0; index < entries.length; ++index) {
                  ma.d_2 entry = entries[index];
                  if (entry == null) {
                     formatter.format("%3d:    |   %n", row);
                     ++row;
                  } else {
                     formatter.format("%3d: %3d|%3d%n", row, entry.e, entry.d);
                     ++row;
                  }
               }

               return formatter.toString();
            }
         }
      } else {
         String text = "";
         try {
            // keeps the catch below legal; getBitMatrix may still fail with u9.i_2
            if (false) {
               throw (u9.i_2)null;
            }

            // If building the grid throws u9.i_2, the text stays empty instead of the exception
            // escaping toString.
            text = this.getBitMatrix().toString();
         } catch (u9.i_2 e) {
         }

         return text;
      }
   }
}

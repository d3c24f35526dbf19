package app.database.dao;

import com.zalsarex.vhmnavigationsdk.data.NavigationDatabase;
import com.zalsarex.vhmnavigationsdk.data.entity.map.beacon.BeaconFeature;
import com.zalsarex.vhmnavigationsdk.data.entity.map.beacon.BeaconFeatureTypeConverter;
import com.zalsarex.vhmnavigationsdk.data.entity.map.beacon.BeaconMapData;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloorInfo;
import com.zalsarex.vhmnavigationsdk.data.entity.map.shoppingmall.ShoppingMallData;
import com.zalsarex.vhmnavigationsdk.data.entity.map.shoppingmall.ShoppingMallFeature;
import com.zalsarex.vhmnavigationsdk.data.entity.map.shoppingmall.ShoppingMallFeatureTypeConverter;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.location.NoResultBinding;

/**
 * Binds either a BeaconMapData row or a ShoppingMallData row, chosen by kind; the owner must hold
 * the feature converter matching that kind.
 */
public final class BeaconAndMallInsertAdapter extends EntityInsertionAdapter {
   public final int kind;
   public final Object owner;

   // kind 1 binds a BeaconMapData row, any other kind a ShoppingMallData row
   @Override
   public final void e(SupportSQLiteStatement statement, Object entity) {
      // Parameter indexes are 1-based and must follow the column order of the SQL returned by c()
      // for the same kind.
      switch (this.kind) {
         case 1:
            BeaconMapData beaconMapData = (BeaconMapData)entity;
            // A null id is bound as SQL NULL; with INSERT OR REPLACE any row with the same key is
            // overwritten.
            if (beaconMapData.getId() == null) {
               statement.B(1);
            } else {
               statement.s(1, beaconMapData.getId());
            }

            statement.Y(2, beaconMapData.getMajor());
            statement.Y(3, beaconMapData.getMinor());
            if (beaconMapData.getUuid() == null) {
               statement.B(4);
            } else {
               statement.s(4, beaconMapData.getUuid());
            }

            if (beaconMapData.getCenterId() == null) {
               statement.B(5);
            } else {
               statement.s(5, beaconMapData.getCenterId());
            }

            if (beaconMapData.getUpdatedAt() == null) {
               statement.B(6);
            } else {
               statement.Y(6, beaconMapData.getUpdatedAt());
            }

            if (beaconMapData.getUpdatedPeriod() == null) {
               statement.B(7);
            } else {
               statement.Y(7, beaconMapData.getUpdatedPeriod());
            }

            // The battery level is nullable, so it is unboxed only after the null check.
            if (beaconMapData.getBatteryLevel() == null) {
               statement.B(8);
            } else {
               statement.Y(8, beaconMapData.getBatteryLevel().intValue());
            }

            BeaconFeature feature = beaconMapData.getFeature();
            // A missing feature and a geometry that converts to null both store NULL in
            // feature_geometry.
            if (feature != null) {
               // For kind 1 the owner is cast to NoResultBinding, so building this adapter with
               // kind 1 and any other owner fails here with ClassCastException.
               String geometry = ((BeaconFeatureTypeConverter)((NoResultBinding)this.owner).converter).saveData(feature.getGeometry());
               if (geometry != null) {
                  statement.s(9, geometry);
               } else {
                  statement.B(9);
               }
            } else {
               statement.B(9);
            }

            // The embedded floor fills two columns; a null floor must bind NULL to both, or the
            // previous values would stay in the reused statement.
            MapFloorInfo floor = beaconMapData.getFloor();
            if (floor != null) {
               if (floor.getId() == null) {
                  statement.B(10);
               } else {
                  statement.s(10, floor.getId());
               }

               statement.Y(11, floor.getLevel());
            } else {
               statement.B(10);
               statement.B(11);
            }
            break;
         default:
            ShoppingMallData shoppingMallData = (ShoppingMallData)entity;
            if (shoppingMallData.getId() == null) {
               statement.B(1);
            } else {
               statement.s(1, shoppingMallData.getId());
            }

            if (shoppingMallData.getVcrId() == null) {
               statement.B(2);
            } else {
               statement.Y(2, shoppingMallData.getVcrId().intValue());
            }

            if (shoppingMallData.getSlug() == null) {
               statement.B(3);
            } else {
               statement.s(3, shoppingMallData.getSlug());
            }

            statement.Y(4, shoppingMallData.getCode());
            if (shoppingMallData.getName() == null) {
               statement.B(5);
            } else {
               statement.s(5, shoppingMallData.getName());
            }

            ShoppingMallFeature mallFeature = shoppingMallData.getFeature();
            if (mallFeature != null) {
               // The mall branch casts the owner to MapDataDao instead, so the owner type has to
               // match the kind.
               String mallGeometry = ((ShoppingMallFeatureTypeConverter)((MapDataDao)this.owner).converter).saveData(mallFeature.getGeometry());
               if (mallGeometry != null) {
                  statement.s(6, mallGeometry);
                  // The break skips the NULL bind below, which is reached when the feature is null
                  // or its geometry converts to null.
                  break;
               }
            }

            statement.B(6);
      }
   }

   public BeaconAndMallInsertAdapter(Object owner, NavigationDatabase database, int kind) {
      super(database);
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final String c() {
      // Each kind's SQL must list columns in the same order that e() binds them: 11 for beacons, 6
      // for malls.
      switch (this.kind) {
         case 1:
            return "INSERT OR REPLACE INTO `BeaconMapData` (`id`,`major`,`minor`,`uuid`,`centerId`,`updatedAt`,`updatedPeriod`,`batteryLevel`,`feature_geometry`,`floor_id`,`floor_level`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
         default:
            return "INSERT OR REPLACE INTO `ShoppingMallData` (`id`,`vcrId`,`slug`,`code`,`name`,`feature_geometry`) VALUES (?,?,?,?,?,?)";
      }
   }
}

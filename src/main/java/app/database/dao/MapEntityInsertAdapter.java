/*
 * Supplies Room with the INSERT OR REPLACE statement and per-entity binding for one of three map
 * tables, areas, columns or points of interest, picked by the kind fixed at construction. Room's
 * EntityInsertionAdapter compiles createQuery and calls bind for every entity, so each bind branch
 * must fill the placeholders in the same order as its column list. Serialized fields come from
 * converters read off the owner at bind time: areas and POIs use a converter field of a MapDataDao
 * owner, while columns use two converters of a MapColumnDaoImpl owner. Nested objects such as
 * feature, floor and area are flattened into prefixed columns, and every column of a missing
 * nested object is bound as NULL.
 */
package app.database.dao;

import com.zalsarex.vhmnavigationsdk.data.NavigationDatabase;
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.AreaFeature;
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.AreaFeatureTypeConverter;
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.MapArea;
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.column.ColumnDataTypeConverter;
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.column.MapColumn;
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.column.MidPointMapTypeConverter;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloorInfo;
import com.zalsarex.vhmnavigationsdk.data.entity.map.poi.MapPOI;
import com.zalsarex.vhmnavigationsdk.data.entity.map.poi.POIAreaType;
import com.zalsarex.vhmnavigationsdk.data.entity.map.poi.POIFeature;
import com.zalsarex.vhmnavigationsdk.data.entity.map.poi.POIFeatureTypeConverter;
import com.zalsarex.vhmnavigationsdk.data.entity.map.poi.Properties;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MapEntityInsertAdapter extends EntityInsertionAdapter {
   /**
    * Must match both the entity class given to bind and the owner's class, since each branch casts
    * both.
    */
   public final int kind;
   /**
    * Its class depends on kind; a mismatch is not caught at construction but throws
    * ClassCastException at the first bind.
    */
   public final Object owner;

   // kind 0 binds a MapArea row, kind 1 a MapColumn row, any other kind a MapPOI row
   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      switch (this.kind) {
         case 0:
            MapArea mapArea = (MapArea)entity;
            if (mapArea.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, mapArea.getId());
            }

            if (mapArea.getVcrAreaId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, mapArea.getVcrAreaId());
            }

            if (mapArea.getLinks() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, mapArea.getLinks());
            }

            if (mapArea.getName() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, mapArea.getName());
            }

            if (mapArea.getKeywords() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, mapArea.getKeywords());
            }

            if (mapArea.getShortMsg() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, mapArea.getShortMsg());
            }

            if (mapArea.getBrand() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, mapArea.getBrand());
            }

            if (mapArea.getType() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, mapArea.getType());
            }

            // areaMeters, rating and countRating are bound without null checks, unlike the text
            // fields.
            statement.bindDouble(9, mapArea.getAreaMeters());
            if (mapArea.getColor() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, mapArea.getColor());
            }

            if (mapArea.getImageUrl() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, mapArea.getImageUrl());
            }

            if (mapArea.getDescription() == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, mapArea.getDescription());
            }

            if (mapArea.getCenterId() == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, mapArea.getCenterId());
            }

            if (mapArea.getVcrCenterSlug() == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, mapArea.getVcrCenterSlug());
            }

            statement.bindDouble(15, mapArea.getRating());
            statement.bindLong(16, mapArea.getCountRating());
            // A feature yields two columns, its geometry through the owner's converter and its
            // type string; with no feature both are NULL.
            AreaFeature areaFeature = mapArea.getFeature();
            if (areaFeature != null) {
               // Here the owner's converter is cast to AreaFeatureTypeConverter, while the POI
               // branch casts the same field to POIFeatureTypeConverter, so one owner can serve
               // only the kind whose converter it holds.
               String areaGeometry = ((AreaFeatureTypeConverter)((MapDataDao)this.owner).converter).saveData(areaFeature.getGeometry());
               if (areaGeometry == null) {
                  statement.bindNull(17);
               } else {
                  statement.bindString(17, areaGeometry);
               }

               if (areaFeature.getType() == null) {
                  statement.bindNull(18);
               } else {
                  statement.bindString(18, areaFeature.getType());
               }
            } else {
               statement.bindNull(17);
               statement.bindNull(18);
            }

            // The floor fills floor_id and floor_level, both NULL without a floor; a floor with a
            // null id still binds its level.
            MapFloorInfo floor = mapArea.getFloor();
            if (floor != null) {
               if (floor.getId() == null) {
                  statement.bindNull(19);
               } else {
                  statement.bindString(19, floor.getId());
               }

               statement.bindLong(20, floor.getLevel());
            } else {
               statement.bindNull(19);
               statement.bindNull(20);
            }
            break;
         case 1:
            // MapColumn has no nested objects; its two structured fields are serialized whole into
            // data and midPointMap.
            MapColumn mapColumn = (MapColumn)entity;
            if (mapColumn.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, mapColumn.getId());
            }

            if (mapColumn.getShoppingMalId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, mapColumn.getShoppingMalId());
            }

            if (mapColumn.getFloorId() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, mapColumn.getFloorId());
            }

            statement.bindDouble(4, mapColumn.getBearing());
            // Both converters come from the MapColumnDaoImpl owner, the same instances that decode
            // these columns on reads.
            String columnData = ((ColumnDataTypeConverter)((MapColumnDaoImpl)this.owner).columnConverter).saveData(mapColumn.getData());
            if (columnData == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, columnData);
            }

            String midPointMap = ((MidPointMapTypeConverter)((MapColumnDaoImpl)this.owner).midPointConverter).saveData(mapColumn.getMidPointMap());
            if (midPointMap == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, midPointMap);
            }
            break;
         default:
            MapPOI mapPOI = (MapPOI)entity;
            if (mapPOI.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, mapPOI.getId());
            }

            if (mapPOI.getLinks() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, mapPOI.getLinks());
            }

            if (mapPOI.getCenterId() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, mapPOI.getCenterId());
            }

            // The POI floor fills positions 4 and 5 and its area fills 6 and 7, each pair NULL
            // when its object is missing.
            MapFloorInfo poiFloor = mapPOI.getFloor();
            if (poiFloor != null) {
               if (poiFloor.getId() == null) {
                  statement.bindNull(4);
               } else {
                  statement.bindString(4, poiFloor.getId());
               }

               statement.bindLong(5, poiFloor.getLevel());
            } else {
               statement.bindNull(4);
               statement.bindNull(5);
            }

            POIAreaType poiArea = mapPOI.getArea();
            if (poiArea != null) {
               if (poiArea.getId() == null) {
                  statement.bindNull(6);
               } else {
                  statement.bindString(6, poiArea.getId());
               }

               if (poiArea.getType() == null) {
                  statement.bindNull(7);
               } else {
                  statement.bindString(7, poiArea.getType());
               }
            } else {
               statement.bindNull(6);
               statement.bindNull(7);
            }

            // The feature spans positions 8 to 11: its geometry, then the floor, id and links of
            // its properties.
            POIFeature poiFeature = mapPOI.getFeature();
            if (poiFeature != null) {
               String poiGeometry = ((POIFeatureTypeConverter)((MapDataDao)this.owner).converter).saveData(poiFeature.getGeometry());
               if (poiGeometry == null) {
                  statement.bindNull(8);
               } else {
                  statement.bindString(8, poiGeometry);
               }

               // With properties present but links null, control falls through to the trailing
               // bindNull for position 11.
               Properties properties = poiFeature.getProperties();
               if (properties != null) {
                  if (properties.getFloor() == null) {
                     statement.bindNull(9);
                  } else {
                     statement.bindString(9, properties.getFloor());
                  }

                  if (properties.getId() == null) {
                     statement.bindNull(10);
                  } else {
                     statement.bindString(10, properties.getId());
                  }

                  if (properties.getLinks() != null) {
                     statement.bindString(11, properties.getLinks());
                     // Returning here is the only path that skips the trailing bindNull; every
                     // other path reaches it, e.g. a POI with no feature binds 8, 9 and 10 as NULL
                     // just below and then 11 as NULL.
                     return;
                  }
               } else {
                  statement.bindNull(9);
                  statement.bindNull(10);
               }
            } else {
               statement.bindNull(8);
               statement.bindNull(9);
               statement.bindNull(10);
            }

            statement.bindNull(11);
      }
   }

   public MapEntityInsertAdapter(Object owner, NavigationDatabase database, int kind) {
      // Passing the database to the superclass ties the adapter to that Room database for
      // compiling and running its statement.
      super(database);
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final String createQuery() {
      switch (this.kind) {
         case 0:
            // Twenty columns matching positions 1 to 20 of the area branch; the feature's geometry
            // and type carry the AreaFeature_ prefix.
            return "INSERT OR REPLACE INTO `MapArea` (`id`,`vcrAreaId`,`links`,`name`,`keywords`,`shortMsg`,`brand`,`type`,`areaMeters`,`color`,`imageUrl`,`description`,`centerId`,`vcrCenterSlug`,`rating`,`countRating`,`AreaFeature_geometry`,`AreaFeature_type`,`floor_id`,`floor_level`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         case 1:
            // Six columns, including the shoppingMalId spelling that the column query reads back.
            return "INSERT OR REPLACE INTO `MapColumn` (`id`,`shoppingMalId`,`floorId`,`bearing`,`data`,`midPointMap`) VALUES (?,?,?,?,?,?)";
         default:
            // Eleven columns; the feature's embedded properties use the feature_Properties_
            // prefix.
            return "INSERT OR REPLACE INTO `MapPOI` (`id`,`links`,`centerId`,`floor_id`,`floor_level`,`area_id`,`area_type`,`feature_geometry`,`feature_Properties_floor`,`feature_Properties_id`,`feature_Properties_links`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
   }
}

/*
 * Shared Room delete statement whose SQL is fixed by kind: 0 removes the beacon rows of one floor,
 * any other value removes the statistic rows of one mall and statistic type.
 */
package app.database.dao;

import com.zalsarex.vhmnavigationsdk.data.NavigationDatabase;

import androidx.room.SharedSQLiteStatement;

public final class BeaconOrStatisticDeleteStatement extends SharedSQLiteStatement {
   public final int kind;

   public BeaconOrStatisticDeleteStatement(NavigationDatabase database, int kind) {
      super(database);
      this.kind = kind;
   }

   @Override
   public final String createQuery() {
      switch (this.kind) {
         case 0:
            return "DELETE From BeaconMapData WHERE floor_id =?";
         default:
            // Needs two bound arguments in this order, mall id then statistic type; kind 0 needs
            // only the floor id.
            return "DELETE FROM StatisticInfo WHERE shoppingMallId =? AND statisticType =?";
      }
   }
}

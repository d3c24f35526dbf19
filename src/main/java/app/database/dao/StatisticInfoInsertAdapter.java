package app.database.dao;

import com.zalsarex.vhmnavigationsdk.data.NavigationDatabase;
import com.zalsarex.vhmnavigationsdk.data.entity.statistic.ListStatisticLocationRequestTypeConverter;
import com.zalsarex.vhmnavigationsdk.data.entity.statistic.StatisticInfo;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.location.NoResultBinding;

/**
 * Writes a StatisticInfo row; the owner must be a NoResultBinding that holds the list converter.
 */
public final class StatisticInfoInsertAdapter extends EntityInsertionAdapter {
   public final Object owner;

   public StatisticInfoInsertAdapter(Object remove, NavigationDatabase database) {
      super(database);
      this.owner = remove;
   }

   @Override
   public final void e(SupportSQLiteStatement statement, Object entity) {
      StatisticInfo statisticInfo = (StatisticInfo)entity;
      if (statisticInfo.getShoppingMallId() == null) {
         statement.B(1);
      } else {
         statement.s(1, statisticInfo.getShoppingMallId());
      }

      if (statisticInfo.getStatisticType() == null) {
         statement.B(2);
      } else {
         statement.s(2, statisticInfo.getStatisticType());
      }

      statement.Y(3, statisticInfo.getCount());
      // The location list is stored as one string column; a null result from the converter is
      // stored as NULL.
      String locations = ((ListStatisticLocationRequestTypeConverter)((NoResultBinding)this.owner).converter).saveList(statisticInfo.getStatisticLocations());
      if (locations == null) {
         statement.B(4);
      } else {
         statement.s(4, locations);
      }

      statement.Y(5, statisticInfo.getTimeUpdate());
   }

   @Override
   public final String c() {
      // With INSERT OR REPLACE, a row that conflicts on its key overwrites the stored count and
      // locations.
      return "INSERT OR REPLACE INTO `StatisticInfo` (`shoppingMallId`,`statisticType`,`count`,`statisticLocations`,`timeUpdate`) VALUES (?,?,?,?,?)";
   }
}

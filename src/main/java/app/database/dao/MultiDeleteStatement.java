/*
 * Shared Room delete statement whose SQL is picked by kind: 0 removes the areas of one floor, 1
 * removes one check-in by id, any other value clears the mall table.
 */
package app.database.dao;

import com.zalsarex.vhmnavigationsdk.data.NavigationDatabase;

import androidx.room.SharedSQLiteStatement;

public final class MultiDeleteStatement extends SharedSQLiteStatement {
   public final int kind;

   public MultiDeleteStatement(NavigationDatabase database, int kind) {
      super(database);
      this.kind = kind;
   }

   @Override
   public final String createQuery() {
      switch (this.kind) {
         case 0:
            return "DELETE from MapArea WHERE floor_id =?";
         case 1:
            return "DELETE FROM UserCheckinLocation WHERE id=?";
         default:
            // Has no placeholder, so nothing is bound; SQLite matches table names
            // case-insensitively, so this clears the ShoppingMallData table.
            return "DELETE From shoppingmalldata";
      }
   }
}

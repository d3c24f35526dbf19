package app.database.dao;

import com.zalsarex.vhmnavigationsdk.data.entity.user.UserCheckinLocationData;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class DaoCallable implements Callable {
   public final int kind;
   public final Object source;
   public final Object argument;

   public DaoCallable(Object source, Object argument, int kind) {
      this.kind = kind;
      this.source = source;
      this.argument = argument;
   }

   @Override
   public final Object call() {
      // Kind 0 inserts the check-in row via the binding.
      {
         ((RoomDatabase)((ShopListBinding)this.source).rootOrDatabase).beginTransaction();

         // endTransaction runs even when insert throws; the commit mark only after a successful
         // insert. Returns Unit, not the row.
         try {
            ((UserCheckinLocationInsertAdapter)((ShopListBinding)this.source).noResultOrInsertAdapter).insert((UserCheckinLocationData)this.argument);
            ((RoomDatabase)((ShopListBinding)this.source).rootOrDatabase).setTransactionSuccessful();
            return Unit.INSTANCE;
         } finally {
            ((RoomDatabase)((ShopListBinding)this.source).rootOrDatabase).endTransaction();
         }
      }
   }
}

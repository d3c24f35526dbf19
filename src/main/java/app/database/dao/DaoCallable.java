package app.database.dao;

import com.zalsarex.vhmnavigationsdk.data.entity.user.UserCheckinLocationData;

import java.util.concurrent.Callable;

import u6.e7_2;
import u6.r4_2;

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
      // Kind 0 inserts the check-in row via the binding; any other kind returns store.N for the
      // argument string.
      if (this.kind != 0) {
         ((r4_2)this.source).a.a();
         u6.k_2 store = ((r4_2)this.source).a.n;
         e7_2.J(store);
         return store.N((String)this.argument);
      } else {
         ((g2.v_2)((ShopListBinding)this.source).root).c();

         // k() runs even when insert throws; o() only after a successful insert. Returns xc.i_2.a,
         // not the row.
         try {
            ((UserCheckinLocationInsertAdapter)((ShopListBinding)this.source).insertHelper).insert((UserCheckinLocationData)this.argument);
            ((g2.v_2)((ShopListBinding)this.source).root).o();
            return xc.i_2.a;
         } finally {
            ((g2.v_2)((ShopListBinding)this.source).root).k();
         }
      }
   }
}

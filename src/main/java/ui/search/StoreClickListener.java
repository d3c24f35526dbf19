/*
 * Forwards a tap on a store row's navigation area to the holder's callback, passing the store
 * captured at bind time.
 */
package ui.search;

import android.view.View;

import com.zalsarex.vhmnavigationsdk.data.entity.store.StoreInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StoreClickListener extends Lambda<Unit> implements Function1<View, Unit> {
  public final StoreAdapter.StoreViewHolder holder;
  public final StoreInfo store;

  @Override
  public final Unit invoke(View it) {
    // The clicked view is not otherwise used. A null view throws here before the callback is
    // reached.
    Intrinsics.checkNotNullParameter(it, "it");
    holder.onNavigationClick.invoke(store);
    return Unit.INSTANCE;
  }

  public StoreClickListener(StoreAdapter.StoreViewHolder holder, StoreInfo store) {
    super(1);
    this.holder = holder;
    this.store = store;
  }
}

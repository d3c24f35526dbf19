/*
 * The default navigation callback for StoreAdapter, shared as one INSTANCE. Invoking it only
 * returns Unit.
 */
package ui.search;

import com.zalsarex.vhmnavigationsdk.data.entity.store.StoreInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpStoreClickHandler extends Lambda<Unit> implements Function1<StoreInfo, Unit> {
  public static final NoOpStoreClickHandler INSTANCE;
  @Override
  public final Unit invoke(StoreInfo it) {
    // A null store still throws here, even though nothing else happens.
    Intrinsics.checkNotNullParameter(it, "it");
    return Unit.INSTANCE;
  }

  public NoOpStoreClickHandler() {
    super(1);
  }

  static {
    NoOpStoreClickHandler handler = new NoOpStoreClickHandler();
    INSTANCE = handler;
  }
}

/*
 * The default navigation callback for ColumnAdapter, shared as one INSTANCE. Invoking it has no
 * effect beyond returning Unit.
 */
package ui.search;

import com.zalsarex.vhmnavigationsdk.data.entity.column.ColumnInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpColumnClickHandler extends Lambda<Unit> implements Function1<ColumnInfo, Unit> {
  public static final NoOpColumnClickHandler INSTANCE;
  @Override
  public final Unit invoke(ColumnInfo it) {
    // A null item still throws here, even though nothing else happens.
    Intrinsics.checkNotNullParameter(it, "it");
    return Unit.INSTANCE;
  }

  public NoOpColumnClickHandler() {
    super(1);
  }

  static {
    NoOpColumnClickHandler handler = new NoOpColumnClickHandler();
    INSTANCE = handler;
  }
}

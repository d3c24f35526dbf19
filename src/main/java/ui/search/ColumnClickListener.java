/*
 * Forwards a tap on a column row's navigation area to the holder's callback, passing the item
 * captured when the row was bound.
 */
package ui.search;

import android.view.View;

import com.zalsarex.vhmnavigationsdk.data.entity.column.ColumnInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ColumnClickListener extends Lambda<Unit> implements Function1<View, Unit> {
  public final ColumnAdapter.ColumnViewHolder holder;
  public final ColumnInfo column;

  @Override
  public final Unit invoke(View it) {
    // The clicked view is not otherwise used. A null view throws here before the callback runs.
    Intrinsics.checkNotNullParameter(it, "it");
    holder.onNavigationClick.invoke(column);
    return Unit.INSTANCE;
  }

  public ColumnClickListener(ColumnAdapter.ColumnViewHolder holder, ColumnInfo column) {
    super(1);
    this.holder = holder;
    this.column = column;
  }
}

/*
 * Supplies ColumnAdapter's lazy diff callback. The single INSTANCE, built in the static
 * initializer, returns a new ColumnDiffCallback on each invoke call.
 */
package ui.search;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ColumnDiffCallbackFactory extends Lambda<ColumnDiffCallback> implements Function0<ColumnDiffCallback> {
  public static final ColumnDiffCallbackFactory INSTANCE;
  @Override
  public final ColumnDiffCallback invoke() {
    return new ColumnDiffCallback();
  }

  public ColumnDiffCallbackFactory() {
    super(0);
  }

  static {
    ColumnDiffCallbackFactory factory = new ColumnDiffCallbackFactory();
    INSTANCE = factory;
  }
}

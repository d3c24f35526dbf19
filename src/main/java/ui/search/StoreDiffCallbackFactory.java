/*
 * Supplies StoreAdapter's lazy diff callback. The shared INSTANCE, made in the static initializer,
 * builds a new StoreDiffCallback each time invoke runs.
 */
package ui.search;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreDiffCallbackFactory extends Lambda<StoreDiffCallback> implements Function0<StoreDiffCallback> {
  public static final StoreDiffCallbackFactory INSTANCE;
  @Override
  public final StoreDiffCallback invoke() {
    return new StoreDiffCallback();
  }

  public StoreDiffCallbackFactory() {
    super(0);
  }

  static {
    StoreDiffCallbackFactory factory = new StoreDiffCallbackFactory();
    INSTANCE = factory;
  }
}

/*
 * Error callback that takes a Throwable and drops it, returning Unit. It holds no state, so the
 * shared INSTANCE can serve every caller.
 */
package app.image;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreErrorHandler extends Lambda implements Function1 {
  public static final IgnoreErrorHandler INSTANCE = new IgnoreErrorHandler();

  public IgnoreErrorHandler() {
    super(1);
  }

  @Override
  public final Object invoke(Object p1) {
    Throwable th = (Throwable) p1;
    return Unit.INSTANCE;
  }
}

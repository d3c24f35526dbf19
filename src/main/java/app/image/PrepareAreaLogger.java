/*
 * Logs the outcome of a prepareArea step by comparing the count it reports with the expected
 * $this_loadDownloadedNodes.
 */
package app.image;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class PrepareAreaLogger extends Lambda implements Function1 {
  public final int $this_loadDownloadedNodes;
  public final int $floorIndex;

  public PrepareAreaLogger(int loadDownloadedNodes, int floorIndex) {
    super(1);
    this.$this_loadDownloadedNodes = loadDownloadedNodes;
    this.$floorIndex = floorIndex;
  }

  @Override
  public final Object invoke(Object p1) {
    Integer integer = (Integer) p1;
    // A null count throws here before anything is logged.
    Intrinsics.checkNotNullExpressionValue(integer, "it");
    // Success needs a positive count equal to the expected one. For example, 0 vs 0 and 5 vs 6 are
    // logged as failures, while 6 vs 6 is logged as success with the floor index.
    if (integer.intValue() <= 0 || this.$this_loadDownloadedNodes != integer.intValue()) {
      AppLogger.Companion.getInstance().debug("prepareArea failed, number is " + integer + " || " + this.$this_loadDownloadedNodes);
    } else {
      StringBuilder builder = new StringBuilder("prepareArea successfully floor index ");
      builder.append(this.$floorIndex);
      builder.append(", number is ");
      builder.append(integer);
      builder.append(" || ");
      builder.append(this.$this_loadDownloadedNodes);
      AppLogger.Companion.getInstance().debug(builder.toString());
    }
    return Unit.INSTANCE;
  }
}

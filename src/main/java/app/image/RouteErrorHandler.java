/*
 * Error callback for a route search between two points. It logs the failure with both point names,
 * then still reports a MapRouterData through the navigator's onRouteResult, so the consumer
 * receives a result on failure as well as on success.
 */
package app.image;

import com.zalsarex.vhmnavigationsdk.data.entity.router.MapRouterData;
import com.zalsarex.vhmnavigationsdk.data.entity.router.POIRouter;
import com.syrimex.indoorcore.VError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RouteErrorHandler extends Lambda implements Function1 {
  public final POIRouter $from;
  public final POIRouter $to;
  public final IndoorNavigator $this_run;

  public RouteErrorHandler(POIRouter poiRouter, POIRouter poiRouter2, IndoorNavigator feature) {
    super(1);
    this.$from = poiRouter;
    this.$to = poiRouter2;
    this.$this_run = feature;
  }

  @Override
  public final Object invoke(Object obj) {
    Throwable th = (Throwable) obj;
    AppLogger companion = AppLogger.Companion.getInstance();
    StringBuilder builder = new StringBuilder("Find route error with ");
    builder.append(this.$from.getName());
    builder.append(" to ");
    builder.append(this.$to.getName());
    builder.append("\n\r");
    // Only a VError contributes its message. Any other Throwable appends the text "null" to the
    // log line.
    builder.append(th instanceof VError ? ((VError) th).getErrorMessage() : null);
    companion.error(builder.toString());
    Function1 feature = this.$this_run.onRouteResult;
    POIRouter poiRouter = this.$this_run.startPoint;
    // The reported names come from the navigator's startPoint and endPoint, not from the from and
    // to points logged above. If either is null, checkNotNull throws and onRouteResult is never
    // called.
    kotlin.jvm.internal.Intrinsics.checkNotNull(poiRouter);
    String name = poiRouter.getName();
    POIRouter poiRouter2 = this.$this_run.endPoint;
    kotlin.jvm.internal.Intrinsics.checkNotNull(poiRouter2);
    // Zero total, away and skyway meters with an empty per-floor list is how a failed search is
    // reported.
    feature.invoke(new MapRouterData(name, poiRouter2.getName(), 0.0d, 0.0d, 0.0d, kotlin.collections.CollectionsKt.emptyList()));
    return Unit.INSTANCE;
  }
}

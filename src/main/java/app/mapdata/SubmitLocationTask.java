/*
 * A coroutine body that appends the current coordinate, stamped with the current time, to the
 * mall's STEP_DISTANCE statistic in the repository, throttled by the statistic manager's
 * lastCheckTime. It finds the first stored statistic that matches both the mall id and the type.
 * It then adds the point to that record's location list or creates a new record with a count of 0.
 * Finally it saves the record and moves lastCheckTime forward. create copies the captured fields
 * into a new instance, and invoke runs its body right away.
 */
package app.mapdata;

import com.zalsarex.vhmnavigationsdk.data.api.request.StatisticLocationRequest;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;
import com.zalsarex.vhmnavigationsdk.data.entity.statistic.StatisticInfo;

import java.util.List;

import app.image.AppLogger;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.collections.CollectionsKt;
import app.log.Logger;
import kotlin.ResultKt;

@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.data.manager.StatisticManager$submitLocation$1", f = "StatisticManager.kt", l = {}, m = "invokeSuspend")
public final class SubmitLocationTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StatisticManager statisticManager;
    public final Coordinate coordinate;
    public final String shoppingMallId;

    public SubmitLocationTask(StatisticManager statisticManager, Coordinate coordinate, String shoppingMallId, Continuation<? super SubmitLocationTask> completion) {
        super(2, (Continuation) completion);
        this.statisticManager = statisticManager;
        this.coordinate = coordinate;
        this.shoppingMallId = shoppingMallId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new SubmitLocationTask(statisticManager, coordinate, shoppingMallId, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SubmitLocationTask task = (SubmitLocationTask) (Object) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        long now = System.currentTimeMillis();
        long lastCheckTime = statisticManager.lastCheckTime;
        // Record at most one location every 10 seconds
        if (lastCheckTime == 0L || Math.abs(lastCheckTime - now) / 1000 >= 10L) {
            StatisticLocationRequest request = new StatisticLocationRequest(this.coordinate.getLat(), this.coordinate.getLng(), now);
            Iterable items = statisticManager.getRepository().loadStatistics();
            StatisticInfo info = null;
            // A null list from the repository is handled the same way as finding no matching
            // record.
            if (items != null) {
                String mallId = this.shoppingMallId;
                Object found = null;
                for (Object item : items) {
                    StatisticInfo candidate = (StatisticInfo) item;
                    if (Intrinsics.areEqual(candidate.getShoppingMallId(), mallId) && Intrinsics.areEqual(candidate.getStatisticType(), "STEP_DISTANCE")) {
                        found = item;
                        break;
                    }
                }
                info = (StatisticInfo) found;
            }
            if (info != null) {
                List<StatisticLocationRequest> statisticLocations = info.getStatisticLocations();
                // If the found record has no location list, the point is dropped, but the record
                // is still saved and the throttle time still advances.
                if (statisticLocations != null) {
                    statisticLocations.add(request);
                }
            } else {
                // A new record starts with count 0, a mutable list holding only this point, and
                // now as its time.
                info = new StatisticInfo(this.shoppingMallId, "STEP_DISTANCE", 0, CollectionsKt.mutableListOf(request), now);
            }
            StatisticManager manager = statisticManager;
            // The throttle time changes only when a point is handled, so skipped calls don't push
            // the window forward.
            manager.lastCheckTime = now;
            manager.getRepository().saveStatistic(info);
            AppLogger.Companion.getInstance().trace(new StringBuilder("submitLocation: ").append(this.coordinate).toString());
            Logger.instance.d(new StringBuilder("submitLocation ").append(this.shoppingMallId).toString());
        }
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that records a visit to a mall in the stored statistics, counting at most one
 * visit per 24-hour span. It loads all statistics from the manager's repository and picks the
 * first VISIT entry for the mall. It then creates that entry with count 1, raises its count, or
 * leaves it alone, and saves only created or raised entries.
 */
package app.mapdata;

import com.zalsarex.vhmnavigationsdk.data.entity.statistic.StatisticInfo;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.log.Logger;
import kotlin.ResultKt;

@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.data.manager.StatisticManager$submitVisitMall$1", f = "StatisticManager.kt", l = {}, m = "invokeSuspend")
public final class SubmitVisitMallTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StatisticManager statisticManager;
    public final String shoppingMallId;

    public SubmitVisitMallTask(StatisticManager statisticManager, String shoppingMallId, Continuation<? super SubmitVisitMallTask> completion) {
        super(2, (Continuation) completion);
        this.statisticManager = statisticManager;
        this.shoppingMallId = shoppingMallId;
    }

    // Builds a fresh instance bound to the same manager and mall id; the scope argument is
    // ignored.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new SubmitVisitMallTask(statisticManager, shoppingMallId, (Continuation) completion);
    }

    // Runs the body at once on the new instance and always returns Unit, discarding the value from
    // invokeSuspend.
    @Override
    public final Object invoke(Object scope, Object completion) {
        SubmitVisitMallTask task = (SubmitVisitMallTask) (Object) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any statistics are read.
        ResultKt.throwOnFailure(result);
        long now = System.currentTimeMillis();
        Iterable items = statisticManager.getRepository().loadStatistics();
        boolean isNewDay = true;
        StatisticInfo info = null;
        // A null statistics list is handled like a list with no VISIT entry for the mall, so a new
        // entry is created.
        if (items != null) {
            String mallId = this.shoppingMallId;
            Object found = null;
            for (Object item : items) {
                StatisticInfo candidate = (StatisticInfo) item;
                if (Intrinsics.areEqual(candidate.getShoppingMallId(), mallId) && Intrinsics.areEqual(candidate.getStatisticType(), "VISIT")) {
                    found = item;
                    break;
                }
            }
            info = (StatisticInfo) found;
        }
        // Example: 86,399,999 ms since the last update divides to 0 and the visit is not counted,
        // while 86,400,000 ms divides to 1 and counts. Because of the absolute value, a stored
        // time in the future also counts once it is a full day away.
        if (info != null) {
            // Count a visit at most once per day
            if (Math.abs(info.getTimeUpdate() - now) / 86400000 > 0L) {
                // The update time is moved to now, so the daily window is measured from this visit.
                info.setCount(info.getCount() + 1);
                info.setTimeUpdate(now);
            } else {
                isNewDay = false;
            }
        } else {
            // A first visit is stored with count 1 and the current time.
            info = new StatisticInfo(this.shoppingMallId, "VISIT", 1, null, now);
        }
        Logger.instance.d("submitVisitMall " + isNewDay + ' ' + this.shoppingMallId);
        // Nothing is written when the visit fell inside the same day window.
        if (isNewDay) {
            statisticManager.getRepository().saveStatistic(info);
        }
        return Unit.INSTANCE;
    }
}

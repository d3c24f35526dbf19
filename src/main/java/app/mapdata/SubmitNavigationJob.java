/*
 * Counts one navigation event for a mall as a coroutine body. It reads every stored statistic from
 * the manager's repository and picks the first entry whose mall id and type "NAVIGATION" both
 * match. It increments that entry, or builds a new one with count 1 and the current time, then
 * logs and saves it. create copies the manager and mall id into a new instance, and invoke runs
 * that instance's invokeSuspend with Unit.
 */
package app.mapdata;

import com.zalsarex.vhmnavigationsdk.data.entity.statistic.StatisticInfo;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.log.Logger;

@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.data.manager.StatisticManager$submitNavigation$1", f = "StatisticManager.kt", l = {}, m = "invokeSuspend")
public final class SubmitNavigationJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ String $mallId;
    public final /* synthetic */ StatisticManager this$0;

    public SubmitNavigationJob(StatisticManager statisticManager, String str, Continuation<? super SubmitNavigationJob> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = statisticManager;
        this.$mallId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SubmitNavigationJob(this.this$0, this.$mallId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SubmitNavigationJob) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        StatisticInfo statisticInfo;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Stops with the stored exception if the coroutine resumed with a failure.
        ResultKt.throwOnFailure(obj);
        long currentTimeMillis = System.currentTimeMillis();
        Iterable<StatisticInfo> statistics = this.this$0.getRepository().loadStatistics();
        // Here str holds the mall id and str2 the type, the reverse of the other submit jobs.
        String str = this.$mallId;
        String str2 = "NAVIGATION";

        // Look for an existing counter of this type for the mall
        StatisticInfo info= null;
        if (statistics != null) {
            Iterator iterator = statistics.iterator();

            // The first matching entry ends the loop via break; non-matching entries continue, and
            // an exhausted iterator also breaks with info still null.
            while (true) {
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    statisticInfo = (StatisticInfo) next;
                    // Null mall ids on either side compare equal through areEqual.
                    if (!Intrinsics.areEqual((Object) statisticInfo.getShoppingMallId(), (Object) str) || !Intrinsics.areEqual((Object) statisticInfo.getStatisticType(), (Object) str2)) {
                        continue;

                    }else {
                        info = (StatisticInfo) next;

                    }

                }
                break;
            }
            statisticInfo = info;
        } else {

            // A missing list falls through to creating a fresh entry.
            statisticInfo = null;
        }
        if (statisticInfo != null) {
            // Updates the stored object directly; a count of 7 is saved as 8.
            statisticInfo.setCount(statisticInfo.getCount() + 1);
        } else {
            // Type comes from str2, the "NAVIGATION" constant, not from str.
            statisticInfo = new StatisticInfo(this.$mallId, str2, 1, null, currentTimeMillis);
        }
        Logger.instance.d("submitNavigation " + this.$mallId);
        // Persists the entry whether it was incremented or created.
        this.this$0.getRepository().saveStatistic(statisticInfo);
        return Unit.INSTANCE;
    }
}

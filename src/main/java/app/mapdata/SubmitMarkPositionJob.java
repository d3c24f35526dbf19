/*
 * Counts one mark-position event for a mall as a coroutine body. It loads the stored statistics,
 * finds the first entry with this mall id and type "MARK_POSITION", and increments it, or creates
 * one with count 1 and the current time. It then logs and saves the entry through the same
 * repository. create makes a new instance from the captured manager and mall id, and invoke chains
 * create into invokeSuspend.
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

@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.data.manager.StatisticManager$submitMarkPosition$1", f = "StatisticManager.kt", l = {}, m = "invokeSuspend")
public final class SubmitMarkPositionJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Mall id captured at construction; used both for matching and for a new entry.
    public final /* synthetic */ String $mallId;
    public final /* synthetic */ StatisticManager this$0;

    public SubmitMarkPositionJob(StatisticManager statisticManager, String str, Continuation<? super SubmitMarkPositionJob> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = statisticManager;
        this.$mallId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SubmitMarkPositionJob(this.this$0, this.$mallId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SubmitMarkPositionJob) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        StatisticInfo statisticInfo;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the repository is touched.
        ResultKt.throwOnFailure(obj);
        // Used only for the creation time of a new entry.
        long currentTimeMillis = System.currentTimeMillis();
        Iterable<StatisticInfo> statistics = this.this$0.getRepository().loadStatistics();
        String str = "MARK_POSITION";
        String str2 = this.$mallId;

        // Look for an existing counter of this type for the mall
        StatisticInfo statisticInfo2 = null;
        if (statistics != null) {
            Iterator iterator = statistics.iterator();

            // Each mismatch continues to the next entry. A match is kept and the loop breaks, as
            // does an exhausted iterator, so statisticInfo2 holds the first match or null.
            while (true) {
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    statisticInfo = (StatisticInfo) next;
                    // Both fields must match, and null values compare as equal to null.
                    if (!Intrinsics.areEqual((Object) statisticInfo.getShoppingMallId(), (Object) str2) || !Intrinsics.areEqual((Object) statisticInfo.getStatisticType(), (Object) str)) {
                        continue;
                    } else {
                        statisticInfo2 = (StatisticInfo) next;

                    }
                }
                break;
            }
            statisticInfo = statisticInfo2;
        } else {
            // No stored list means no match, which leads to a new entry below.
            statisticInfo= null;
        }
        if (statisticInfo != null) {
            // Example: a stored count of 2 becomes 3 on the same object.
            statisticInfo.setCount(statisticInfo.getCount() + 1);
        } else {
            // Count starts at 1 for a mall and type seen for the first time.
            statisticInfo = new StatisticInfo(this.$mallId, str, 1, null, currentTimeMillis);
        }
        Logger.instance.d("submitMarkPosition " + this.$mallId);
        // Saved whether the entry was found or newly built.
        this.this$0.getRepository().saveStatistic(statisticInfo);
        return Unit.INSTANCE;
    }
}

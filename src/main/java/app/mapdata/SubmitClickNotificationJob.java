/*
 * Records one click-notification event for a mall as a coroutine body. It loads all stored
 * statistics from the manager's repository and looks for an entry with the same mall id and type
 * "CLICK_NOTIFICATION". It then raises that entry's count by one, or makes a new entry with count
 * 1 and the current time, logs the mall id and saves the entry. create builds a fresh instance
 * carrying the manager and mall id, and invoke runs create and then invokeSuspend with Unit. The
 * body has no suspension point.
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

@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.data.manager.StatisticManager$submitClickNotification$1", f = "StatisticManager.kt", l = {}, m = "invokeSuspend")
public final class SubmitClickNotificationJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Key the counter is matched on; create copies it into each new instance.
    public final /* synthetic */ String $mallId;
    public final /* synthetic */ StatisticManager this$0;

    public SubmitClickNotificationJob(StatisticManager statisticManager, String str, Continuation<? super SubmitClickNotificationJob> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = statisticManager;
        this.$mallId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SubmitClickNotificationJob(this.this$0, this.$mallId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The scope argument is only cast; the body runs at once on the new instance.
        return ((SubmitClickNotificationJob) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        StatisticInfo statisticInfo;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure, so nothing is read or saved in that case.
        ResultKt.throwOnFailure(obj);
        // Read once up front and used only when a new entry has to be created.
        long currentTimeMillis = System.currentTimeMillis();
        Iterable<StatisticInfo> statistics = this.this$0.getRepository().loadStatistics();
        String str = "CLICK_NOTIFICATION";
        String str2 = this.$mallId;

        // Look for an existing counter of this type for the mall
        StatisticInfo statisticInfo2 = null;
        if (statistics != null) {
            Iterator iterator = statistics.iterator();

            // The loop stops at the first entry whose mall id and type both match, so later
            // duplicates are ignored. A mismatch moves on to the next entry, and running out of
            // entries leaves statisticInfo2 null.
            while (true) {
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    statisticInfo = (StatisticInfo) next;
                    // areEqual accepts null on either side, so a null mall id matches entries
                    // stored with a null mall id.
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
            // A null list is handled the same as a list with no match.
            statisticInfo= null;
        }

        if (statisticInfo != null) {
            // The found object is changed in place: a stored count of 4 is saved as 5.
            statisticInfo.setCount(statisticInfo.getCount() + 1);
        } else {
            // First event for this mall and type: count 1, stamped with the time read above.
            statisticInfo = new StatisticInfo(this.$mallId, str, 1, null, currentTimeMillis);
        }
        Logger.instance.d("submitNotification " + this.$mallId);
        // Runs for both the updated and the newly created entry.
        this.this$0.getRepository().saveStatistic(statisticInfo);
        return Unit.INSTANCE;
    }
}

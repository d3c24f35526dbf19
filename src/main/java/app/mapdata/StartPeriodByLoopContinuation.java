/*
 * Continuation state for the suspending StatisticManager.startPeriodByLoop call. It holds the
 * owning manager, a saved manager slot, the resume label and the last result. On resume it stores
 * the result and calls startPeriodByLoop again with itself.
 */
package app.mapdata;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.data.manager.StatisticManager", f = "StatisticManager.kt", l = 253, m = "startPeriodByLoop")
public final class StartPeriodByLoopContinuation extends ContinuationImpl {
    public StatisticManager L$0;
    public /* synthetic */ Object result;
    public int label;
    public final /* synthetic */ StatisticManager this$0;

    public StartPeriodByLoopContinuation(StatisticManager statisticManager, Continuation<? super StartPeriodByLoopContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = statisticManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as being resumed
        this.label = this.label | Integer.MIN_VALUE;
        // Passing this object back lets startPeriodByLoop read the stored label and result when it
        // continues.
        return StatisticManager.startPeriodByLoop(this.this$0, this);
    }
}

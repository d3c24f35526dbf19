/*
 * Coroutine body that runs one statistics upload on its StatisticManager. StatisticPeriodTask
 * launches a fresh instance on each timer tick. invoke builds a copy through create and runs
 * invokeSuspend at once, which rethrows any failure passed in as the resume value before calling
 * uploadStatistics.
 */
package app.mapdata;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

/* compiled from: StatisticManager.kt */
@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.data.manager.StatisticManager$startPeriodByTimeTask$1$run$1", f = "StatisticManager.kt", l = {}, m = "invokeSuspend")
public final class PeriodRunCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StatisticManager this$0;

    public PeriodRunCoroutine(StatisticManager statisticManager, Continuation<? super PeriodRunCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = statisticManager;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each launch needs its own instance bound to the new continuation, so create copies the
        // captured manager rather than reusing this object.
        return (Continuation<Unit>) (Continuation) new PeriodRunCoroutine(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PeriodRunCoroutine coroutine = (PeriodRunCoroutine) (Object) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is thrown here, so uploadStatistics runs only after a successful
        // start.
        ResultKt.throwOnFailure(obj);
        this.this$0.uploadStatistics();
        return Unit.INSTANCE;
    }
}

/*
 * A coroutine body that only invokes the captured callback once per run. The thread it runs on is
 * chosen by whoever launches it, because it has no dispatcher of its own.
 */
package app.navigation2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.ui.viewmodel.LocationManagerViewModel$deleteUserCheckin$1$1", f = "LocationManagerViewModel.kt", l = {}, m = "invokeSuspend")
/* compiled from: LocationManagerViewModel.kt */
public final class DeleteCheckinContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Called once each time the body runs.
    public final Function0<Unit> $callback;

    public DeleteCheckinContinuation(Function0<Unit> func, Continuation<? super DeleteCheckinContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.$callback = func;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The receiver value is ignored, and only the callback and the continuation are carried
        // over.
        return (Continuation<Unit>) (Continuation) new DeleteCheckinContinuation(this.$callback, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Returns what invokeSuspend returns, rather than a separate Unit, and that is Unit here.
        return ((DeleteCheckinContinuation) (Object) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Never returned, because this body has no suspension point.
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        // An exception thrown by the callback propagates into the coroutine and is not caught
        // here.
        this.$callback.invoke();
        return Unit.INSTANCE;
    }
}

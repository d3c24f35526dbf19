/*
 * Runs a single stored no-argument callback as a coroutine body and completes; no suspension point
 * exists, so the callback executes on the dispatcher of the launching scope. Each create call
 * makes a separate instance holding the same callback.
 */
package app.navigation2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.ui.viewmodel.LocationManagerViewModel$updateUserCheckin$2$1", f = "LocationManagerViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateUserCheckinInnerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0<Unit> $callback;

    public UpdateUserCheckinInnerCoroutine(Function0<Unit> function0, Continuation<? super UpdateUserCheckinInnerCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$callback = function0;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance per continuation keeps launches from sharing coroutine state.
        return (Continuation<Unit>) (Continuation) new UpdateUserCheckinInnerCoroutine(this.$callback, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke creates the instance and runs the body right away; since it never suspends, Unit
        // is the result.
        UpdateUserCheckinInnerCoroutine coroutine = (UpdateUserCheckinInnerCoroutine) (Object) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is thrown here, before the callback.
        ResultKt.throwOnFailure(obj);
        this.$callback.invoke();
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that invokes a stored no-argument callback once and ends; it never suspends, so
 * the callback runs on whichever dispatcher launched it, which is the main dispatcher when
 * FetchCheckInLocationAction launches it.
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

@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.ui.viewmodel.NavigationViewModel$checkInUserLocation$1$1$1", f = "NavigationViewModel.kt", l = {}, m = "invokeSuspend")
public final class CheckInUserLocationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0<Unit> $callback;

    public CheckInUserLocationCoroutine(Function0<Unit> function0, Continuation<? super CheckInUserLocationCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$callback = function0;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each launch gets a fresh instance bound to its own continuation, carrying the same
        // callback.
        return (Continuation<Unit>) (Continuation) new CheckInUserLocationCoroutine(this.$callback, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body runs directly and Unit is returned, since nothing here ever suspends.
        CheckInUserLocationCoroutine coroutine = (CheckInUserLocationCoroutine) (Object) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resume result is rethrown here, so the callback is skipped in
        // that case.
        ResultKt.throwOnFailure(obj);
        this.$callback.invoke();
        return Unit.INSTANCE;
    }
}

/*
 * A coroutine body that runs the captured action once and returns. ResetFlagAction launches it on
 * the main dispatcher right after clearing the checking-in flag, so the action runs on the main
 * thread.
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

@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.ui.viewmodel.NavigationViewModel$checkInUserLocation$1$2$1", f = "NavigationViewModel.kt", l = {}, m = "invokeSuspend")
/* compiled from: NavigationViewModel.kt */
public final class NavigationCheckInContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // The action run by invokeSuspend.
    public final Function0<Unit> $action;

    public NavigationCheckInContinuation(
            Function0<Unit> function0,
            Continuation<? super NavigationCheckInContinuation> continuation
    ) {
        // Arity 2 matches Function2, whose arguments are the scope and the continuation.
        super(2, (Continuation) continuation);
        this.$action = function0;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The receiver value is ignored, and only the action and the continuation carry over.
        return (Continuation<Unit>) (Continuation) new NavigationCheckInContinuation(
                this.$action, (Continuation) continuation
        );
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A fresh instance is used for each run, and its invokeSuspend result is dropped.
        NavigationCheckInContinuation action = (NavigationCheckInContinuation) (Object) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Never returned, because this body has no suspension point.
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        // An exception from the action propagates into the launched coroutine.
        this.$action.invoke();
        return Unit.INSTANCE;
    }
}

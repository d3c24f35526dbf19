/*
 * Collapses a bottom sheet when a timer fires. The timer thread runs the task, which launches a
 * coroutine in the controller's scope, and that coroutine sets the controller's sheet to the
 * collapsed state. The controller's scope uses the main dispatcher, so the sheet is changed on the
 * main thread, not on the timer thread. The controller's bottomSheetBehavior must be set before
 * the timer fires.
 */
package app.image;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.TimerTask;

public final class AutoCloseTask extends TimerTask {
    @Override
    public final void run() {
        ToastAutoCloseController target = controller;
        // The controller is the scope, so the coroutine runs on its main dispatcher under its
        // supervisor job. EmptyCoroutineContext adds nothing to that context, and DEFAULT
        // schedules the body at once.
        BuildersKt.launch(target, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AutoCloseCoroutine(target, null));
    }

    public final ToastAutoCloseController controller;

    public AutoCloseTask(ToastAutoCloseController controller) {
        super();
        this.controller = controller;
    }

    @DebugMetadata(
        c = "com.zalsarex.vhmnavigationsdk.helper.ToastHelper$startAutoClose$1$run$1",
        f = "ToastHelper.kt",
        l = {},
        m = "invokeSuspend"
    )
    public static final class AutoCloseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        public final ToastAutoCloseController controller;

        @Override
        public final Object invokeSuspend(Object result) {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            BottomSheetBehavior behavior = controller.bottomSheetBehavior;
            // A null behavior means no sheet was attached to the controller, and the body then
            // throws an uninitialized-property exception instead of collapsing anything.
            if (behavior == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
                throw null;
            }

            // Collapses the sheet
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return Unit.INSTANCE;
        }

        public AutoCloseCoroutine(ToastAutoCloseController controller, Continuation<? super AutoCloseCoroutine> completion) {
            super(2, (Continuation) completion);
            this.controller = controller;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            // Builds a fresh coroutine bound to the same controller each time.
            return (Continuation<Unit>) (Continuation) new AutoCloseCoroutine(this.controller, (Continuation) completion);
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            // Builds a coroutine through create and runs its body once. The body never suspends,
            // so Unit comes back directly.
            AutoCloseCoroutine coroutine = (AutoCloseCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
        }
    }
}

/*
 * Runs a Callable as the body of a two-parameter Kotlin suspend lambda. invoke uses create to
 * build a fresh instance bound to the given continuation, then calls its invokeSuspend.
 * invokeSuspend throws any failure carried in by the prior result and otherwise returns the
 * callable's value directly, without suspending.
 */
package app.core2;

import java.util.concurrent.Callable;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "androidx.room.CoroutinesRoom$Companion$execute$2", f = "CoroutinesRoom.kt", l = {}, m = "invokeSuspend")
public final class RoomCallableTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final Callable<Object> callable;

    public RoomCallableTask(Callable<Object> callable, kotlin.coroutines.Continuation<? super RoomCallableTask> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.callable = callable;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // A new instance is made for each call, sharing the same callable but holding the new
        // continuation.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new RoomCallableTask(this.callable, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RoomCallableTask) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

            // If the incoming value is a failed Result, its exception is thrown before the
            // callable runs.
            kotlin.ResultKt.throwOnFailure(obj);
            return this.callable.call();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Lets the callable's checked exceptions pass through unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so no cast error occurs and the original throwable
        // propagates as it is.
        throw (T) thrown;
    }
}

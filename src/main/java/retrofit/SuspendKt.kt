package retrofit

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

// Suspends, then rethrows the exception from a task run on the default dispatcher
suspend fun Exception.suspendAndThrow(): Nothing =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        Dispatchers.Default.dispatch(continuation.context, Runnable {
            // Resumes through the intercepted continuation, so the exception is delivered on the
            // coroutine's own dispatcher.
            continuation.intercepted().resumeWithException(this@suspendAndThrow)
        })
        // Always suspends here, so the throw happens only after a real suspension.
        COROUTINE_SUSPENDED
    }

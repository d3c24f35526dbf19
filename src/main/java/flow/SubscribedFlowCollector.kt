/*
 * Collector whose emit and onSubscription both throw NullPointerException; onSubscription first
 * wraps the current coroutine context in a SafeCollector and releases it on the way out.
 */
package flow

import app.flow.SafeCollector
import kotlinx.coroutines.currentCoroutineContext

internal class SubscribedFlowCollector<T> : FlowCollector<T> {
    override suspend fun emit(value: T): Unit = throw NullPointerException()

    suspend fun onSubscription() {
        val safeCollector = SafeCollector<T>(currentCoroutineContext())
        try {
            throw NullPointerException()
        } finally {
            safeCollector.releaseIntercepted()
        }
    }
}

package kotlinx.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import marker.NamedToken

internal val NO_THREAD_ELEMENTS = NamedToken("NO_THREAD_ELEMENTS", 7)
internal val COUNT_ALL = CountElements
private val FIND_THREAD_ELEMENT = FindThreadContextElement
private val UPDATE_STATE = UpdateThreadContextState

/**
 * Updates the thread context elements of [context] and returns the state
 * to pass to [restoreThreadContext].
 */
internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState is the count or element from an earlier fold, so the context is folded
    // only when it is absent.
    val countOrElement = oldState ?: context.fold(0, COUNT_ALL)!!
    return when {
        // 0 means no ThreadContextElement, an Int means two or more, and a single element passes
        // through as-is.
        countOrElement == 0 -> NO_THREAD_ELEMENTS
        // With three elements, the state holds three slots, filled in fold order.
        countOrElement is Int -> context.fold(ThreadContextState(context, countOrElement), UPDATE_STATE)
        else -> (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

/**
 * Restores context of the current thread to the state it was before the coroutine updated it using
 * the provided token. The token is a value returned by [updateThreadContext].
 */
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    when {
        oldState === NO_THREAD_ELEMENTS -> return // very fast path when there are no thread context elements
        oldState is ThreadContextState -> {
            // slow path -- restore every element, last one first
            oldState.elements.indices.reversed().forEach { i ->
                val element = oldState.elements[i]!!
                element.R(oldState.values[i])
            }
        }
        // fast path for a single thread context element
        else -> {
            // Single element: oldState is the value its update returned, and the element is found
            // again by refolding.
            val threadState = context.fold(null, FIND_THREAD_ELEMENT) as ThreadContextElement<Any?>
            threadState.R(oldState)
        }
    }
}

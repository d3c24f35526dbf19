/*
 * Runs as a fold step over a context: each thread context element is updated, then stored with the
 * value its update returned at the state's running index.
 */
package kotlinx.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

// stores each thread context element together with the state its update returned
internal object UpdateThreadContextState : Function2<ThreadContextState, CoroutineContext.Element, ThreadContextState> {
    override fun invoke(oldState: ThreadContextState, element: CoroutineContext.Element): ThreadContextState = oldState.also { state ->
        if (element is ThreadContextElement<*>) {
            element as ThreadContextElement<Any?>
            val oldValue = element.updateThreadContext(state.context)
            state.values[state.index] = oldValue
            // The index advances only after both arrays are written at the same slot, which keeps
            // elements and values aligned.
            state.elements[state.index++] = element
        }
    }
}

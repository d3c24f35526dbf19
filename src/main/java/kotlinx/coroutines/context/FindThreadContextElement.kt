package kotlinx.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

// returns the first thread context element, or null if there is none
internal object FindThreadContextElement : Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(threadState: Any?, element: CoroutineContext.Element): Any? {
        // The accumulator is null or an earlier match, and after the first match the rest of the
        // fold passes it through.
        var result: ThreadContextElement<Any?>? = threadState as ThreadContextElement<Any?>?
        if (result == null && element is ThreadContextElement<*>) {
            result = element as ThreadContextElement<Any?>
        }

        return result
    }
}

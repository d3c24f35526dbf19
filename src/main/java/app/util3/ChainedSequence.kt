/*
 * A lazy sequence that starts from seed() and produces each next element by applying getNextValue
 * to the previous one, stopping at the first null. Each iterator() call starts over from seed, so
 * the sequence can be iterated more than once. For example, a seed of 1 and a step of x+1 while x
 * is below 3 yields 1, 2, 3.
 */
package app.util3

import java.util.NoSuchElementException

class ChainedSequence<T : Any> (val seed: () -> T?, val getNextValue: (T) -> T?) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        // -2: not started, -1: next value not computed yet, 0: exhausted, 1: next value ready
        private var nextState: Int = -2
        private var nextValue: T? = null

        private fun calcNext() {
            nextValue = if (nextState == -2) {
                seed()
            } else {
                // The !! holds because state -1 is only set after next() has returned a non-null
                // value.
                getNextValue(nextValue!!)
            }
            nextState = if (nextValue == null) {
                0
            } else {
                1
            }
        }

        override fun hasNext(): Boolean {
            // Repeated hasNext calls compute the next value once and do not advance the sequence.
            if (nextState < 0) calcNext()
            return nextState == 1
        }

        override fun next(): T {
            if (nextState < 0) calcNext()
            if (nextState == 0) throw  NoSuchElementException()
            val anyValue = nextValue as T
            nextState = -1
            return anyValue
        }

    }
}

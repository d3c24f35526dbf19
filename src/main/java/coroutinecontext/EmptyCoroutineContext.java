/*
 * Represents the context with no elements as one shared instance. fold returns the initial value
 * untouched, get finds nothing, minusKey returns itself and plus returns the other context
 * unchanged.
 */
package coroutinecontext;

import java.io.Serializable;

import functions.TwoArgFunction;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    /**
     * CombineContexts and Element.Defaults.plus test for emptiness by reference against this
     * instance.
     */
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    @Override
    public final <R> R fold(R initial, TwoArgFunction<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return initial;
    }

    @Override
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return null;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return this;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return context;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}

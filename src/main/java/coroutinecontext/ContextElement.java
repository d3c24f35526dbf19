/*
 * Gives a single context element the behaviour of a one-entry context by storing its key and
 * passing get, minusKey and plus to the shared Element.Defaults helpers. fold applies the
 * operation exactly once, to this element.
 */
package coroutinecontext;

import functions.TwoArgFunction;

/**
 * Base class for context elements that keep their key in a field.
 */
public abstract class ContextElement implements CoroutineContext.Element {
    public final CoroutineContext.Key<?> key;

    public ContextElement(CoroutineContext.Key<?> key) {
        this.key = key;
    }

    @Override
    public final <R> R fold(R initial, TwoArgFunction<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.Defaults.get(this, key);
    }

    @Override
    public final CoroutineContext.Key<?> getKey() {
        return key;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.Defaults.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        // Because plus is final and goes through Defaults.plus, each element combines through
        // CombineContexts and keeps the interceptor-last ordering.
        return CoroutineContext.Element.Defaults.plus(this, context);
    }
}

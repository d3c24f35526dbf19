/*
 * A coroutine context element that carries no data of its own and is identified by one shared key.
 * fold applies the operation once, to this element. get, minusKey and plus defer to Kotlin's
 * default element behavior, so get with KEY returns this element and minusKey with KEY leaves the
 * empty context.
 */
package app.core2;

public final class EmptyContext implements kotlin.coroutines.CoroutineContext.Element {
    /**
     * A single key shared by every instance, so each of them answers to the same lookup.
     */
    public static final EmptyContextKey KEY = new EmptyContextKey();

    @Override
    public final <R> R fold(R initial, kotlin.jvm.functions.Function2<? super R, ? super kotlin.coroutines.CoroutineContext.Element, ? extends R> operation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(operation, "operation");
        return operation.invoke(initial, this);
    }

    @Override
    public final <E extends kotlin.coroutines.CoroutineContext.Element> E get(kotlin.coroutines.CoroutineContext.Key<E> key) {
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext.Key<EmptyContext> getKey() {
        return KEY;
    }

    @Override
    public final kotlin.coroutines.CoroutineContext minusKey(kotlin.coroutines.CoroutineContext.Key<?> key) {
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext plus(kotlin.coroutines.CoroutineContext context) {
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    public static final class EmptyContextKey implements kotlin.coroutines.CoroutineContext.Key<EmptyContext> {
    }
}

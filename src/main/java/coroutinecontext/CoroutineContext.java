package coroutinecontext;

import java.util.Objects;

import functions.TwoArgFunction;

/**
 * Persistent context for the coroutine. It is an indexed set of [Element] instances,
 * where every element has a unique [Key].
 *
 * Use [EmptyCoroutineContext] for a context that does not contain any elements.
 */
public interface CoroutineContext {
    /**
     * Accumulates entries of this context starting with initial value [initial] and applying [operation]
     * from left to right to current accumulator value and each element of this context.
     */
    <R> R fold(R initial, TwoArgFunction<? super R, ? super Element, ? extends R> operation);

    /**
     * Returns the element if this context contains the element with the specified key, or null otherwise.
     */
    <E extends Element> E get(Key<E> key);

    /**
     * Returns a context containing elements from this context, but without an element with
     * the specified [key].
     */
    CoroutineContext minusKey(Key<?> key);

    /**
     * Returns a context containing elements from this context and elements from other [context].
     * The elements from this context with the same key as in the other one are dropped.
     */
    CoroutineContext plus(CoroutineContext context);

    /**
     * A key of this coroutine context element.
     */
    interface Key<E extends Element> {}

    /**
     * An element of the [CoroutineContext]; it is itself a context with this single element.
     */
    interface Element extends CoroutineContext {
        @Override
        <R> R fold(R initial, TwoArgFunction<? super R, ? super CoroutineContext.Element, ? extends R> operation);

        @Override
        <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key);

        /**
         * Key for this element.
         */
        CoroutineContext.Key<?> getKey();

        @Override
        CoroutineContext minusKey(CoroutineContext.Key<?> key);

        /**
         * Shared implementations of Element methods for a context that holds just one element.
         */
        final class Defaults {
            /**
             * Returns the element if its key is the specified key, or null otherwise.
             */
            @SuppressWarnings("unchecked")
            public static <E extends CoroutineContext.Element> E get(CoroutineContext.Element element, CoroutineContext.Key<E> key) {
                // Returns null when the keys differ. The cast to E is unchecked and relies on a
                // key being used only with its own element type.
                return !Objects.equals(element.getKey(), key) ? null : (E) element;
            }

            /**
             * Removes the element from the context if its key is the specified key.
             */
            public static CoroutineContext minusKey(CoroutineContext.Element element, CoroutineContext.Key<?> key) {
                // Removing this element's own key leaves the empty context. Any other key leaves
                // the element unchanged.
                return Objects.equals(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
            }

            @SuppressWarnings("unchecked")
            public static CoroutineContext plus(CoroutineContext.Element element, CoroutineContext context) {
                // Adding the empty context, checked by identity, returns this element. Otherwise
                // each element of context is folded onto this one, so an element from context
                // replaces one here with the same key.
                return context != EmptyCoroutineContext.INSTANCE ? (CoroutineContext) context.fold(element, CombineContexts.INSTANCE) : element;
            }
        }
    }
}

package coroutinecontext;

import functions.OneArgFunction;

/**
 * A key for elements of a subtype [E] of a base element type [B],
 * together with a helper that casts a context element to [E].
 */
public abstract class ElementKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final OneArgFunction<CoroutineContext.Element, E> safeCast;

    /**
     * The root base key this key derives from.
     */
    public final CoroutineContext.Key<?> topKey;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public ElementKey(CoroutineContext.Key<B> baseKey, OneArgFunction<? super CoroutineContext.Element, ? extends E> safeCast) {
        // The double cast only widens the argument type. The function is stored as given, without
        // a check.
        this.safeCast = (OneArgFunction<CoroutineContext.Element, E>) (OneArgFunction) safeCast;
        // Follows nested ElementKeys down to the first base key that is not an ElementKey, so
        // every subtype key shares one top key.
        topKey = baseKey instanceof ElementKey ? ((ElementKey) baseKey).topKey : baseKey;
    }
}

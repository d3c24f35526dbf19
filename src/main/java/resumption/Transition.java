/*
 * Holds a value and the handler to run with it, with no cancellation handler and the shared
 * TransitionHolder.DEFAULT as its default handler. Every field is set once in the constructor.
 */
package resumption;

import functions.OneArgFunction;
import functions.ThreeArgFunction;
import values.UnitValue;

public final class Transition implements Suspendable {
    public final Object value;
    public final ThreeArgFunction<Object, Resumable<?>, Object, UnitValue> handler;
    public final ThreeArgFunction<Resumable<?>, Object, Object, OneArgFunction<Throwable, UnitValue>> onCancel;
    public final TransitionHolder.DefaultHandler defaultHandler;

    @SuppressWarnings("unchecked")
    public Transition(Object value, ThreeArgFunction handler) {
        this.value = value;
        this.handler = handler;
        onCancel = null;
        defaultHandler = TransitionHolder.DEFAULT;
    }
}

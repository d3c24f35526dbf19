/*
 * Pairs a value with a handler for a suspendable step. It has no cancel callback and uses the
 * shared null-returning default handler from TransitionHolder.
 */
package resumption;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class Transition implements Suspendable {
    public final Object value;
    public final Function3<Object, Resumable<?>, Object, Unit> handler;
    public final Function3<Resumable<?>, Object, Object, Function1<Throwable, Unit>> onCancel;
    public final TransitionHolder.DefaultHandler defaultHandler;

    @SuppressWarnings("unchecked")
    public Transition(Object value, Function3 handler) {
        this.value = value;
        this.handler = handler;
        onCancel = null;
        defaultHandler = TransitionHolder.DEFAULT;
    }
}

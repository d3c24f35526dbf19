/*
 * Holds a value together with its handler and transform functions for a suspendable step. This
 * constructor always leaves the cancel callback null.
 */
package resumption;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class Resumer<Q> implements SuspendableWithValue<Q> {
    public final Object value;
    public final Function3<Object, Resumable<?>, Object, Unit> handler;
    public final Function3<Object, Object, Object, Object> transform;
    public final Function3<Resumable<?>, Object, Object, Function1<Throwable, Unit>> onCancel;

    @SuppressWarnings("unchecked")
    public Resumer(Object value, Function3 handler, Function3 transform) {
        this.value = value;
        this.handler = handler;
        this.transform = transform;
        onCancel = null;
    }
}

/*
 * Holds the value, handler and result transform for one resumption, with no cancellation handler.
 * All fields are set once in the constructor, and the raw function arguments are assigned to the
 * typed fields through unchecked conversion.
 */
package resumption;

import functions.OneArgFunction;
import functions.ThreeArgFunction;
import values.UnitValue;

public final class Resumer<Q> implements SuspendableWithValue<Q> {
    public final Object value;
    public final ThreeArgFunction<Object, Resumable<?>, Object, UnitValue> handler;
    public final ThreeArgFunction<Object, Object, Object, Object> transform;
    public final ThreeArgFunction<Resumable<?>, Object, Object, OneArgFunction<Throwable, UnitValue>> onCancel;

    @SuppressWarnings("unchecked")
    public Resumer(Object value, ThreeArgFunction handler, ThreeArgFunction transform) {
        this.value = value;
        this.handler = handler;
        this.transform = transform;
        onCancel = null;
    }
}

/*
 * A shared no-op callback for a Boolean and a String: it unboxes the first argument, rejects a
 * null second argument, and returns Unit without doing anything else.
 */
package app.mapdata;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyBoolStringCallback extends Lambda implements Function2 {
    /**
     * One shared instance serves every caller, since the callback keeps no state.
     */
    public static final EmptyBoolStringCallback INSTANCE = new EmptyBoolStringCallback();

    public EmptyBoolStringCallback() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        Intrinsics.checkNotNullParameter((String) obj2, "<anonymous parameter 1>");
        return Unit.INSTANCE;
    }
}

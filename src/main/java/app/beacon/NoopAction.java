/*
 * Zero-argument action that only returns Unit, for any slot that needs a Function0 with no effect.
 */
package app.beacon;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoopAction extends Lambda implements Function0 {

    public NoopAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    /**
     * Stateless, so one instance is shared.
     */
    public static final NoopAction instance = new NoopAction();
}

package app.beacon;

import core.Unit;
import functions.Function0;
import lambdas.Lambda;

/**
 * Default onScanFinished action; it does nothing.
 */
public final class EmptyActionCallback extends Lambda implements Function0 {

    public EmptyActionCallback() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public static final EmptyActionCallback instance = new EmptyActionCallback();
}

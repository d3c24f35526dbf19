/*
 * Zero-argument action that does nothing and returns Unit; BeaconScanner uses it as the default
 * onScanFinished.
 */
package app.beacon;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyActionCallback extends Lambda implements Function0 {

    public EmptyActionCallback() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    /**
     * One shared instance suffices, since nothing is stored.
     */
    public static final EmptyActionCallback instance = new EmptyActionCallback();
}

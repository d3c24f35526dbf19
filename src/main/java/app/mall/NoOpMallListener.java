/*
 * The default MallDetector listener: a shared one-argument function that casts its argument to
 * VcrMallData and returns Unit, so notifications are ignored until another listener is assigned.
 */
package app.mall;

import com.zalsarex.vhmnavigationsdk.data.entity.wrapper.VcrMallData;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class NoOpMallListener extends Lambda implements Function1 {

    public static final NoOpMallListener INSTANCE = new NoOpMallListener();

    public NoOpMallListener() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        VcrMallData data = (VcrMallData) o;
        return Unit.INSTANCE;
    }
}

/*
 * Success listener for a Firebase topic unsubscribe task; it ignores both the topic and the Void
 * result, and returns Unit.
 */
package welrerix.retail.myvincom.notifyhome;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class UnsubscribeCallback extends Lambda implements Function1 {

    public UnsubscribeCallback(String topic) {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Void ignored = (Void) obj;
        return kotlin.Unit.INSTANCE;
    }
}

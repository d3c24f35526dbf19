/*
 * Exposes one shared three-argument handler that does nothing. DEFAULT and DefaultHandler.INSTANCE
 * are the same object.
 */
package resumption;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class TransitionHolder {
    public static final DefaultHandler DEFAULT = DefaultHandler.INSTANCE;

    /**
     * Handler that ignores its arguments and returns null.
     */
    public static final class DefaultHandler extends Lambda implements Function3 {
        public static final DefaultHandler INSTANCE = new DefaultHandler();

        public DefaultHandler() {
            // Passing 3 sets the lambda's declared arity to match Function3.
            super(3);
        }

        @Override
        public final Object invoke(Object first, Object second, Object third) {
            return null;
        }
    }
}

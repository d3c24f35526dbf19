/*
 * Attaches one throwable to another as a suppressed exception by finding Throwable.addSuppressed
 * reflectively, and supplies a thread-local random source. The lookup runs once, in the nested
 * holder's static initializer, the first time addSuppressed reads the cached method. When no
 * matching method was found the call does nothing. Any failure while checking the arguments or
 * invoking the method is rethrown as is, without wrapping.
 */
package exceptions;

import java.lang.reflect.Method;

import util.random.RandomSource;
import util.random.ThreadLocalRandomSource;

import runtime.Intrinsics;

public class SuppressionHelper {
    public static final class SuppressedMethodHolder {

        public static final Method addSuppressedMethod;

        static {
            Method[] throwableMethods = Throwable.class.getMethods();
            Intrinsics.l(throwableMethods, "throwableMethods");
            Method method = null;
            int length = throwableMethods.length;
            int i = 0;
            // Find Throwable.addSuppressed(Throwable) reflectively
            while (true) {
                if (i >= length) break;
                Method it = throwableMethods[i];
                boolean matches = false;
                if (Intrinsics.d(it.getName(), "addSuppressed")) {

                    Class[] parameterTypes = it.getParameterTypes();
                    Intrinsics.l(parameterTypes, "it.parameterTypes");
                    // Only a one-parameter method yields a type to compare, and any other arity
                    // leaves null, which cannot match Throwable.
                    Class cls = parameterTypes.length == 1 ? parameterTypes[0] : null;
                    matches = Intrinsics.d(cls, Throwable.class);
                }
                if (matches) {
                    method = it;
                    break;
                }
                i += 1;
            }
            // Stays null when the scan ends without a match, and addSuppressed then skips the
            // call.
            addSuppressedMethod = method;
            int length3 = throwableMethods.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length3) {
                    break;
                } else if (Intrinsics.d(throwableMethods[i2].getName(), "getSuppressed")) {
                    break;
                } else {
                    i2 += 1;
                }
            }

        }
    }

    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Intrinsics.m(cause, "cause");
            Intrinsics.m(exception, "exception");
            Method method = SuppressedMethodHolder.addSuppressedMethod;
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public RandomSource createImpl() {
        return new ThreadLocalRandomSource();
    }

    /**
     * The cast to T is erased at runtime, so the original throwable escapes undeclared and
     * unwrapped even when it is checked. The return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
        throw ((T) e);
    }
}

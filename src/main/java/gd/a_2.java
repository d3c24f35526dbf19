/*
 * Picks one of two c_2 implementations by the running Android API level. A level below 34 gives
 * b_2, while a level of 34 or above, or one that could not be read, gives md.a_2. The level is
 * read once, by reflection, in a_3.
 */
package gd;

import util.random.b_2;
import util.random.c_2;

public class a_2 extends fd.a_2 {

    @Override
    public final c_2 b() {
        final Integer sdkVersion = a_3.a;
        return sdkVersion != null && sdkVersion < 34 ? new b_2() : new md.a_2();
    }

    public static final class a_3 {
        public static final Integer a;

        static {
            Integer result;
            try {
                final Class<?> clazz = Class.forName("android.os.Build$VERSION");
                final Object obj = clazz.getField("SDK_INT").get(null);
                if (obj instanceof Integer) result = (Integer) obj;
                else result = null;
            } catch (Throwable t) {
                // Ignore all errors
                result = null;
            }
            // Zero, negative and non-Integer values become null, as does any failure. Callers
            // therefore see either a positive level or null.
            a = result != null && result > 0 ? result : null;
        }
    }
}

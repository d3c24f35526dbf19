/*
 * Static helpers for building strings, posting a waiting-dialog event on a bus, and doing small
 * integer arithmetic; the INSTANCE singleton holds no state.
 */
package app.util;

import app.core.EventBusHelper;

import ui.waiting.WaitingDialogEvent;

public final class InstallationsComponents {
    public static final InstallationsComponents INSTANCE = new InstallationsComponents();

    public static String concatNumbers(String prefix, int first, String separator, int second) {
        return prefix + first + separator + second;
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    /**
     * Both append methods change the caller's builder, so the returned string also contains
     * whatever the builder held before.
     */
    public static String appendIntAndClose(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendStringAndClose(StringBuilder builder, String value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static void postWaitingDialog(EventBusHelper bus) {
        bus.post(new WaitingDialogEvent());
    }

    /**
     * Integer.hashCode returns the value itself, so hashStep(3, 1, 31) is (3 + 1) * 31 = 124;
     * overflow wraps without error.
     */
    public static int hashStep(int value, int addend, int multiplier) {
        return (Integer.hashCode(value) + addend) * multiplier;
    }

    /**
     * Multiplies before dividing and truncates: scale(7, 3, 2, 1) is 21 / 2 + 1 = 11; a zero
     * denominator throws ArithmeticException.
     */
    public static int scale(int value, int numerator, int denominator, int offset) {
        return value * numerator / denominator + offset;
    }
}

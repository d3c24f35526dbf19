/*
 * Converts dates between the ISO text form yyyy-MM-dd and the display form dd.M.yyyy, through a
 * Date or straight from string to string. Each method builds its own SimpleDateFormat on every
 * call, so no formatter object is shared between callers.
 */
package app.util2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatsKt {

    public static final int FLAGS;

    static {
        FLAGS = 0;
        // Creates the converter instances together with this class
        ParseIsoDate parseIsoDate = ParseIsoDate.INSTANCE;
        ToDisplayDate toDisplayDate = ToDisplayDate.INSTANCE;
    }

    /**
     * Returns null instead of throwing when formatting fails. The single M prints the month
     * without a leading zero, so month 3 shows as 3 while the day keeps two digits.
     */
    public static final String formatDate(Date date) {
        try {
            return new SimpleDateFormat("dd.M.yyyy").format(date);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Returns null when parsing throws, including for null text; it uses the default locale,
     * unlike the method below.
     */
    public static final Date parseDate(String str) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(str);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Pins Locale.ROOT and returns an empty string, never null, for null or unparseable input.
     */
    public static final String convertIsoToDisplay(String str) {
        Locale locale = Locale.ROOT;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd.M.yyyy", locale);
        if (str != null) {
            try {
                return simpleDateFormat2.format(simpleDateFormat.parse(str));
            } catch (Exception unused) {
            }
        }
        return "";
    }
}

/*
 * Checks phone-number strings against one regular expression and tests strings for emptiness or
 * blankness; isValidPhone guards null before isPhoneNumber, and isNotBlank negates isBlank.
 */
package app.util.text;

import android.text.TextUtils;

import kotlin.text.Regex;

public final class PhoneUtils {

    public static final PhoneUtils INSTANCE = null;

    /**
     * A prefix of +84, 84, 0 or 0084, then one of 3, 5, 7, 8 or 9, then exactly eight digits;
     * "0912345678" matches as 0, 9 and 12345678.
     */
    public static final Regex phonePattern = new Regex("((^(\\+84|84|0|0084){1})(3|5|7|8|9))+([0-9]{8})$");

    public static final boolean isPhoneNumber(String phoneNumber){
        // Kotlin's matches requires the whole input to fit the pattern, so any trailing text
        // fails.
        return phonePattern.matches(phoneNumber);
    }


    /** A Vietnamese mobile number (same rule as isPhoneNumber). */
    public static final boolean isValidPhone(String phoneNumber) {
        return phoneNumber != null && isPhoneNumber(phoneNumber);
    }

    /** Non-null and at least one character (whitespace counts). */
    public static final boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }

    public static final boolean isNotBlank(String value) {
        return !isBlank(value);
    }

    public static final boolean isBlank(String value) {
        boolean blank = true;
        if (value == null) {
            return true;
        }

        // Trim characters up to and including the space from both ends
        int end = value.length() - 1;
        int start = 0;
        boolean startFound = false;
        while (start <= end) {
            boolean match = value.charAt(startFound ? end : start) <= ' ';
            if (!startFound) {
                if (!match) {
                    startFound = true;
                } else {
                    start++;
                }
            } else {
                if (!match) {
                    break;
                }
                end--;
            }
        }

        String trimmed = value.subSequence(start, end + 1).toString();
        // Each test here amounts to a non-empty trimmed string, which gives false; otherwise true.
        return trimmed.length() != 0 && !TextUtils.isEmpty(trimmed) && !"".equals(trimmed) && trimmed.length() > 0 ? false
                : blank;
    }
}

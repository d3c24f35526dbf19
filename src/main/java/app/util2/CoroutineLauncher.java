package app.util2;

/**
 * Text helpers of the contact screen.
 */
public final class CoroutineLauncher {

    private CoroutineLauncher() {
    }

    /**
     * A phone number as shown to the user: a 10-digit number is grouped "0xxx xxx xxx", any other
     * value is shown trimmed as given; null shows as "".
     */
    public static String formatPhone(String phone) {
        if (phone == null) return "";
        String trimmed = phone.trim();
        String digits = trimmed.replaceAll("[\\s.\\-]", "");
        if (digits.length() == 10 && digits.matches("\\d+")) {
            return digits.substring(0, 4) + " " + digits.substring(4, 7) + " " + digits.substring(7);
        }
        return trimmed;
    }
}

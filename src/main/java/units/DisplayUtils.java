package units;

import android.content.Context;

/** Converts density-independent pixels to screen pixels for the given context's display. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}

package app.view;

import android.os.SystemClock;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * View helpers.
 */
public final class ViewExtensions {
    /** Taps closer together than this count as one. */
    public static final long SAFE_CLICK_INTERVAL_MS = 1000L;

    private ViewExtensions() {
    }

    /** Runs onSafeClick on a tap, ignoring further taps within SAFE_CLICK_INTERVAL_MS of it. */
    public static void setSafeClickListener(View view, Function1<? super View, Unit> onSafeClick) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (now - lastClickTime < SAFE_CLICK_INTERVAL_MS) {
                    return;
                }
                lastClickTime = now;
                onSafeClick.invoke(v);
            }
        });
    }
}

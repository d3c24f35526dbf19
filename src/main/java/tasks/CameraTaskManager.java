package tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Inactivity timer of the scan screen: the screen is closed after five minutes without a scan, so
 * the camera is not left running.
 */
public final class CameraTaskManager {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask;
    private boolean shutDown;

    public CameraTaskManager(Activity activity) {
        this.activity = activity;
        this.finishTask = new Runnable() {
            @Override
            public void run() {
                CameraTaskManager.this.activity.finish();
            }
        };
        onActivity();
    }

    /** Restarts the countdown; called when something happens on the screen. */
    public void onActivity() {
        cancel();
        if (!shutDown) {
            handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
        }
    }

    public void cancel() {
        handler.removeCallbacks(finishTask);
    }

    public void shutdown() {
        shutDown = true;
        cancel();
    }
}

/*
 * Collapses a bottom sheet a fixed delay after the last restartAutoClose call. Each call cancels
 * the pending timer and schedules an AutoCloseTask, which launches a coroutine in this scope. The
 * scope runs on the main dispatcher under a supervisor job, so one failed launch does not cancel
 * later ones.
 */
package app.image;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Objects;
import java.util.Timer;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.MainCoroutineDispatcher;


import kotlinx.coroutines.SupervisorKt;

public final class ToastAutoCloseController implements CoroutineScope {
    public BottomSheetBehavior<?> bottomSheetBehavior;
    public Timer timer;
    public final Job scopeContext = SupervisorKt.SupervisorJob((Job) null);
    /**
     * Delay in milliseconds, 5000 by default, read each time a timer is scheduled.
     */
    public volatile long autoCloseDelay = 5000L;


    @Override
    public final CoroutineContext getCoroutineContext() {
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        Job job = this.scopeContext;
        Objects.requireNonNull(mainDispatcher);
        return mainDispatcher.plus(job);
    }

    public final void restartAutoClose() {
        Timer current = this.timer;
        if (current != null) {
            current.cancel();
        }

        Timer previous = this.timer;
        if (previous != null) {
            previous.purge();
        }

        (this.timer = new Timer()).schedule(new AutoCloseTask(this), autoCloseDelay);
    }
}

package app.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.Logger;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * Base for a tracker that holds a current value of type T and notifies registered listeners when
 * it changes; subclasses supply startTracking, stopTracking and getValue.
 */
public abstract class ConstraintTracker<T> {
    public static final String TAG = Logger.tagWithPrefix("ConstraintTracker");

    public final Context appContext;
    public final Object lock = new Object();

    public T value;

    /**
     * A LinkedHashSet ignores duplicate listeners and keeps insertion order, so notifications go
     * out in the order listeners were added.
     */
    public final LinkedHashSet<ConstraintListener<T>> listeners = new LinkedHashSet<>();

    public final TaskExecutor taskExecutor;

    public ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        // Keeps the application context rather than the caller's context.
        appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public abstract void startTracking();

    public abstract void stopTracking();

    public abstract T getValue();

    public final void setValue(T newValue) {
        synchronized (lock) {
            // Equal or identical values, including null replacing null, change nothing and notify
            // no one.
            if (value == newValue || (value != null && value.equals(newValue))) {
                return;
            }

            value = newValue;
            // Listeners are notified from a snapshot, on the task executor.
            final List<ConstraintListener<T>> listenersCopy = new ArrayList<>(listeners);
            // The runnable reads the value field when it runs, so a later setValue before it runs
            // means listeners see that later value.
            taskExecutor.getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    for (ConstraintListener<T> listener : listenersCopy) {
                        listener.onConstraintChanged(value);
                    }
                }
            });
        }
    }

    public final void removeListener(ConstraintListener<T> listener) {
        synchronized (lock) {
            // Tracking stops only when this call removed a listener and left none; removing an
            // absent listener does nothing.
            if (listeners.remove(listener) && listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

}

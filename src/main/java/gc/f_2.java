/*
 * Schedules Runnables on workers that subclasses create through a(). c obtains a worker, wraps the
 * runnable in a task that is also the returned Disposable, and hands it to the worker with
 * nanosecond units; b only delegates to c. When the task ends, even by throwing, it disposes
 * itself.
 */
package gc;

import java.util.concurrent.TimeUnit;

import disposables.Disposable;
import schedulers.NewThreadWorker;

public abstract class f_2 {
    static {
        TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L));
    }

    public abstract b_2 a();

    public Disposable b(Runnable runnable) {
        TimeUnit unit = TimeUnit.NANOSECONDS;
        return c(runnable);
    }

    public Disposable c(Runnable runnable) {
        TimeUnit unit = TimeUnit.NANOSECONDS;
        b_2 worker = a();
        a_2 task = new a_2(runnable, worker);
        worker.c(task, unit);
        return task;
    }

    public static final class a_2 implements Disposable, Runnable {
        public Thread n;
        public final Runnable a;
        public final b_2 b;

        @Override
        public final void dispose() {
            // n matches only while run is on the stack, including its finally block, so this
            // branch covers disposal from the running thread.
            if (n == Thread.currentThread()) {
                b_2 worker = b;
                if (worker instanceof NewThreadWorker) {
                    NewThreadWorker threadWorker = (NewThreadWorker) worker;
                    // The disposed flag makes the executor shut down at most once.
                    if (!threadWorker.disposed) {
                        threadWorker.disposed = true;
                        threadWorker.executor.shutdown();
                    }
                    return;
                }
            }
            // Any other worker type, or a call from another thread, disposes the worker itself.
            b.dispose();
        }

        public a_2(Runnable runnable, b_2 worker) {
            a = runnable;
            b = worker;
        }

        @Override
        public final void run() {
            n = Thread.currentThread();
            try {
                a.run();
            } finally {
                // dispose runs before n is cleared, so it still sees the running thread.
                dispose();
                n = null;
            }
        }
    }

    public abstract static class b_2 implements Disposable {
        /**
         * Current wall-clock time in milliseconds; converting milliseconds to milliseconds leaves
         * the value unchanged.
         */
        public final long a() {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            return unit.convert(System.currentTimeMillis(), unit);
        }

        public Disposable b(Runnable runnable) {
            return c(runnable, TimeUnit.NANOSECONDS);
        }

        public abstract Disposable c(Runnable runnable, TimeUnit unit);
    }
}

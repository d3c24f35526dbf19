/*
 * Keeps a queue of wrapped tasks with at most one in flight. Each wrapper runs its command and
 * then, in finally, starts the next queued task. execute starts draining only when no task is
 * running.
 */
package app.core2;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs submitted tasks one after another, in order, on the wrapped executor. */
public final class SerialExecutor implements Executor {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;
    public Runnable runningTask;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    /**
     * Synchronized with execute so the poll and the runningTask update happen as one step; null
     * after an empty poll marks the executor as idle.
     */
    public final synchronized void drainNext() {
        runningTask = tasks.poll();
        if (runningTask != null) {
            executor.execute(runningTask);
        }
    }

    @Override
    public final synchronized void execute(Runnable command) {
        tasks.offer(
                new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            command.run();
                        } finally {
                            // Runs even when the command throws, so later tasks still start.
                            drainNext();
                        }
                    }
                });
        if (runningTask == null) {
            drainNext();
        }
    }
}

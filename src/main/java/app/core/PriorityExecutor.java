/*
 * A thread pool that wraps each submitted callable's future in a PriorityFuture, so the priority
 * queue passed in can order the waiting tasks.
 */
package app.core;

import app.base.RepeatableTask;
import app.concurrent.PriorityFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PriorityExecutor extends ThreadPoolExecutor {

    /**
     * Fixes a maximum of 75 threads, with zero keep-alive for threads above the core count.
     */
    public PriorityExecutor(int corePoolSize, PriorityBlockingQueue workQueue) {
        /*
         * (1) – corePoolSize
         * (2) – maximumPoolSize
         * (3) – keepAliveTime
         * (4) – unit
         * (5) – workQueue
         */

        super(corePoolSize, 75, 0L, TimeUnit.MILLISECONDS, workQueue);
    }

    @Override
    public final <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        RunnableFuture<T> future = super.newTaskFor(callable);
        // The cast requires every callable submitted as a Callable to be a RepeatableTask; any
        // other callable throws ClassCastException before it is queued.
        RepeatableTask task = (RepeatableTask) callable;
        return new PriorityFuture<>(future);
    }
}

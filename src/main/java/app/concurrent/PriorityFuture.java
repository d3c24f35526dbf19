/*
 * Hands every RunnableFuture call straight to the wrapped future. The priority pool can queue this
 * wrapper while the result, the cancel flag and waiting all stay in the one inner future.
 */
package app.concurrent;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The future the priority pool queues for a submitted callable; it runs and answers through the
 * wrapped future.
 */
public final class PriorityFuture<T> implements RunnableFuture<T> {
    private final RunnableFuture<T> future;

    public PriorityFuture(RunnableFuture<T> future) {
        this.future = future;
    }

    /**
     * Running the wrapper runs the inner task, which stores the result that get returns.
     */
    @Override public void run() { future.run(); }
    @Override public boolean cancel(boolean mayInterruptIfRunning) { return future.cancel(mayInterruptIfRunning); }
    @Override public boolean isCancelled() { return future.isCancelled(); }
    @Override public boolean isDone() { return future.isDone(); }
    /**
     * Blocks until run has finished or the future is cancelled.
     */
    @Override public T get() throws InterruptedException, ExecutionException { return future.get(); }
    @Override public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return future.get(timeout, unit);
    }
}

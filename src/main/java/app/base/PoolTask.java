/*
 * RepeatableTask that can submit itself to the executor held by ExecutorHolderSingleton. runOnPool
 * does nothing when poolSize is not positive or when there is no holder instance or executor.
 */
package app.base;

import java.util.concurrent.ThreadPoolExecutor;

import app.core.ExecutorHolderSingleton;

public abstract class PoolTask extends RepeatableTask {
    public final int poolSize;
    public final void runOnPool() {
        if (poolSize > 0 && ExecutorHolderSingleton.holder.getInstance() != null) {
            ExecutorHolderSingleton instance = ExecutorHolderSingleton.holder.getInstance();
            ThreadPoolExecutor executor = instance == null ? null : instance.executor;
            if (executor != null) {
                executor.execute(this);
            }
        }
    }
    public PoolTask() {
        // The 10 goes to a RepeatableTask constructor that does not store it, so maxRetries keeps
        // its initializer value of 10.
        super(10);
        poolSize = 5;
    }
}

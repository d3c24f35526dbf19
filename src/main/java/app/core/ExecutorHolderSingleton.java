/*
 * Builds one PriorityExecutor for the whole process and hands it out through
 * ExecutorHolder.getInstance. The executor's core size is the device's processor count, and its
 * work queue is ordered by priority.
 */
package app.core;

import app.concurrent.PriorityComparator;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class ExecutorHolderSingleton {

    public static final ExecutorHolder holder = new ExecutorHolder();
    public static ExecutorHolderSingleton instance = null;

    public PriorityExecutor executor = null;

    public ExecutorHolderSingleton() {
        // The core thread count equals the processor count, for example 8 on an eight-core device.
        final int corePoolSize = Runtime.getRuntime().availableProcessors();
        final int maximumPoolSize = 75;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // The comparator decides which queued task runs next; 75 is only the initial capacity,
        // because PriorityBlockingQueue grows without bound.
        final PriorityBlockingQueue workQueue = new PriorityBlockingQueue(maximumPoolSize, new PriorityComparator());
        executor = new PriorityExecutor(corePoolSize, workQueue);
    }

    public static final class ExecutorHolder {
        /**
         * The method is synchronized on the holder and also locks the class, so the singleton is
         * built at most once.
         */
        public final synchronized ExecutorHolderSingleton getInstance() {
            synchronized (ExecutorHolderSingleton.class) {
                if (instance == null) {
                    instance = new ExecutorHolderSingleton();
                }
            }
            return instance;
        }
    }
}

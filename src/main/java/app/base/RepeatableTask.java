/*
 * Runnable base whose run calls runTask only while done is false. Its timestamp is taken from
 * CollectionUtils.Companion.now() when the object is built.
 */
package app.base;

import app.common.CollectionUtils;

public abstract class RepeatableTask implements Runnable {

    public int maxRetries = 10;
    public boolean done;
    public final long timestamp = CollectionUtils.Companion.now();

    public RepeatableTask() {}

    public RepeatableTask(int retries) {}

    public abstract <T> T runTask();
    public final boolean isDone() { return done; }
    public final long getTimestamp() { return timestamp; }
    /**
     * Subclasses stop future runs by setting done; the result of runTask is discarded.
     */
    @Override
    public final void run() { if (!done) runTask(); }
}

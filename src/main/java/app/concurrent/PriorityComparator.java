package app.concurrent;

import java.util.Comparator;

import app.base.RepeatableTask;

/**
 * Orders the pool's queue: tasks created earlier run first. Entries that are not tasks
 * (futures from submit) have no creation time and compare equal.
 */
public final class PriorityComparator implements Comparator<Runnable> {
    @Override
    public int compare(Runnable first, Runnable second) {
        if (first instanceof RepeatableTask && second instanceof RepeatableTask) {
            return Long.compare(((RepeatableTask) first).timestamp, ((RepeatableTask) second).timestamp);
        }
        return 0;
    }
}

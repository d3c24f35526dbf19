/*
 * Contract for a task that can be resumed, cancelled and checked for completion.
 */
package resumption;

public interface Resumable<R> {
    void resume();

    void cancel();

    boolean isDone();
}

/*
 * Declares four no-argument lifecycle hooks (start, stop, resume and pause) that every implementer
 * must supply.
 */
package app.callbacks;

public interface Lifecycle<T> {
    void onStart();
    void onStop();
    void onResume();
    void onPause();
}

package gc;

/**
 * @param <T> the value type
 */
public interface g_2<T> {
    /**
     * Two-step callback with no arguments on either step.
     */
    void b();

    void c();
}

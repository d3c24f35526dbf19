/*
 * Generic over T, declares three argument-free void methods a, b and c.
 */
package gc;

public interface c_2<T> {
    void a();

    void b();

    void c();
}

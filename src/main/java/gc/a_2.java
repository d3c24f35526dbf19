/*
 * Declares three argument-free void methods, a, b and c, for implementers.
 */
package gc;

public interface a_2 {
    void a();

    void b();

    void c();
}

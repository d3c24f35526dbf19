/*
 * Generic callback whose methods receive nothing, a Throwable, a T value or a Disposable.
 */
package gc;

import disposables.Disposable;

public interface e_2<T> {
    void a();

    void b(Throwable error);

    void c(T value);

    void d(Disposable disposable);
}

/*
 * Holds a ResultAdapter so it can be passed wherever either of two p6.a_2 interfaces is expected.
 */
package app.screens;

public final class PresenterBinder implements p6.a_2.a_3, p6.a_2.b_2 {
    public final ResultAdapter presenter;

    public PresenterBinder(ResultAdapter presenter) {
        this.presenter = presenter;
    }
}

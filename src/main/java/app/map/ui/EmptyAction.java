/*
 * A zero-argument callback with no effect that returns xc.i_2.a; INSTANCE is the shared instance.
 */
package app.map.ui;

public final class EmptyAction extends jd.i_2 implements id.a_2 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return xc.i_2.a;
    }
}

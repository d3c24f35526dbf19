/*
 * A zero-argument callback with no effect that returns xc.i_2.a; SaveLocationClickLambda passes it
 * as a dialog action.
 */
package app.map.ui;

public final class EmptyLambda extends jd.i_2 implements id.a_2 {
    public static final EmptyLambda INSTANCE = new EmptyLambda();

    public EmptyLambda() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return xc.i_2.a;
    }
}

/*
 * A zero-argument function that returns Unit and does nothing; SaveLocationClickLambda hands it to
 * the dialog as a callback.
 */
package app.map.ui;

public final class EmptyLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final EmptyLambda INSTANCE = new EmptyLambda();

    public EmptyLambda() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Default gesture-flag listener for MapManager, in place until showRoom replaces it; unboxing
 * makes a null flag throw, and otherwise it returns Unit.
 */
package app.screens;

import kotlin.jvm.functions.Function1;

public final class NoOpFlagListener extends kotlin.jvm.internal.Lambda implements Function1 {
    public static final NoOpFlagListener INSTANCE = new NoOpFlagListener();

    public NoOpFlagListener() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return kotlin.Unit.INSTANCE;
    }
}

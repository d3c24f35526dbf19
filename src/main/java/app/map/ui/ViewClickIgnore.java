package app.map.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler that does nothing. The shared INSTANCE serves wherever a listener is required but
 * no action is wanted.
 */
public final class ViewClickIgnore extends Lambda<Unit> implements Function1<View, Unit> {
    public static final ViewClickIgnore INSTANCE = new ViewClickIgnore();

    public ViewClickIgnore() {
        super(1);
    }

    @Override
    public final Unit invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }
}

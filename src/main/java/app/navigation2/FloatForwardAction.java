/*
 * A one-argument callback that posts each float it receives into the navigation view model's
 * zoomLiveData.
 */
package app.navigation2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class FloatForwardAction extends Lambda<Unit> implements Function1<Float, Unit> {
    public final NavigationViewModel this$0;

    public FloatForwardAction(NavigationViewModel viewModel) {
        super(1);
        this.this$0 = viewModel;
    }

    @Override
    public final Unit invoke(Float value) {
        // Unboxing a null value throws NullPointerException here.
        float f = ((Number) value).floatValue();
        // Observers see the value later on the main thread, and only the latest value if several
        // arrive before then.
        this.this$0.zoomLiveData.postValue(f);
        return Unit.INSTANCE;
    }
}

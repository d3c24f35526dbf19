package app.map.ui;

import android.view.View;

import app.navigation2.MapStateViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChooseDirectionHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final VHMMapFragment fragment;

    public ChooseDirectionHandler(VHMMapFragment vHMMapFragment) {
        super(1);
        this.fragment = vHMMapFragment;
    }


    @Override
    public final Unit invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        MapStateViewModel mapStateViewModel = this.fragment.getUiVM();
        // valid is true exactly when currentRoad holds null.
        boolean valid = mapStateViewModel.currentRoad.getValue() == null;
        app.log.Logger.instance.d("showChooseDirection valid = " + valid);

        if (valid) {
            // postValue hands the value to the main thread later, so observers see it after this
            // handler returns.
            mapStateViewModel.normalMapEvent.postValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }

}

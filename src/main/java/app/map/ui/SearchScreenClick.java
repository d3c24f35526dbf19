package app.map.ui;

import android.view.View;

import app.navigation2.MapStateViewModel;
import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchScreenClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final int mode;
    public final VHMMapActivity activity;

    public SearchScreenClick(VHMMapActivity vHMMapActivity, int i) {
        super(1);
        this.mode = i;
        this.activity = vHMMapActivity;
    }


    @Override
    public final Unit invoke(View it) {
        // Only 0 selects the first branch; every other integer takes the default.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(it, "it");
                MapStateViewModel mapStateViewModel = this.activity.uiVM;
                // The order matters only for observers: visibility changes first, then the road
                // view, then the screen switch.
                if (mapStateViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("uiVM");
                    throw null;
                } else {
                    mapStateViewModel.setMapVisible(true);
                    MapStateViewModel mapStateViewModel2 = this.activity.uiVM;
                    if (mapStateViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("uiVM");
                        throw null;
                    } else {
                        mapStateViewModel2.hideRoadView();
                        MapStateViewModel mapStateViewModel3 = this.activity.uiVM;
                        if (mapStateViewModel3 != null) {
                            mapStateViewModel3.showNormalMapScreen();
                            return Unit.INSTANCE;
                        }
                        // This runs only when uiVM is null; the throw null after it is never
                        // reached.
                        Intrinsics.throwUninitializedPropertyAccessException("uiVM");
                        throw null;
                    }
                }
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                MapStateViewModel mapStateViewModel4 = this.activity.uiVM;
                if (mapStateViewModel4 != null) {
                    app.log.Logger.instance.d("showSearchScreen");
                    // setValue updates observers at once and must be called on the main thread,
                    // which is where view click handlers run.
                    mapStateViewModel4.roadViewScreen.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("uiVM");
                throw null;
        }
    }

}

package app.map.ui;

import android.view.View;

import app.navigation2.MapStateViewModel;
import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MapActivityClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final int mode;
    public final VHMMapActivity activity;

    public MapActivityClick(VHMMapActivity vHMMapActivity, int i) {
        super(1);
        this.mode = i;
        this.activity = vHMMapActivity;
    }


    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(View view) {
        // Any value other than 0, negatives included, takes the default branch.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "it");
                this.activity.onBackPressed();
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(view, "it");
                VHMMapActivity activity = this.activity;
                MapStateViewModel mapStateViewModel = activity.uiVM;
                // uiVM is late-initialised, so if it is still null this throws the
                // uninitialised-property exception; the throw null is never reached.
                if (mapStateViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("uiVM");
                    throw null;
                }
                mapStateViewModel.showNormalMapScreen();
                VHMMapActivity activity2 = this.activity;
                // The field is read again instead of reused, so the second step runs its own null
                // check.
                MapStateViewModel mapStateViewModel2 = activity2.uiVM;
                if (mapStateViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("uiVM");
                    throw null;
                }
                mapStateViewModel2.refreshCurrentRoad();
                return Unit.INSTANCE;
        }
    }
}

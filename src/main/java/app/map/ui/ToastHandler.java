package app.map.ui;

import com.zalsarex.vhmnavigationsdk.data.entity.general.ToastSimpleData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Passes non-null toast data on to the UI view model; null clears nothing.
 */
public final class ToastHandler extends Lambda<Unit> implements Function1<ToastSimpleData, Unit> {
    public final VHMMapFragment fragment;

    public ToastHandler(VHMMapFragment vHMMapFragment) {
        super(1);
        this.fragment = vHMMapFragment;
    }


    @Override
    public final Unit invoke(ToastSimpleData toastSimpleData) {
        ToastSimpleData toastSimpleData2 = toastSimpleData;
        if (toastSimpleData2 != null) {
            this.fragment.getUiVM().showToast(toastSimpleData2.getTitle(), toastSimpleData2.getContent());
        }
        return Unit.INSTANCE;
    }

}

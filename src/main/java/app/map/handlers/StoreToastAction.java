/*
 * Receives a found store and, when its short message is not blank, posts the store name and that
 * message as a ToastSimpleData to the UI view model's errorToast LiveData; otherwise nothing is
 * posted.
 */
package app.map.handlers;

import app.navigation2.MapStateViewModel;
import com.zalsarex.vhmnavigationsdk.data.entity.general.ToastSimpleData;
import com.zalsarex.vhmnavigationsdk.data.entity.store.StoreInfo;
import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;

import java.util.Objects;

public final class StoreToastAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final VHMMapActivity activity;

    public StoreToastAction(VHMMapActivity activityArg) {
        super(1);
        this.activity = activityArg;
    }

    @Override
    public final Object invoke(Object storeInfo) {
        StoreInfo it = (StoreInfo) storeInfo;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        String shortMessage = it.getShortMessage();
        // Trimming first means a message of only spaces, such as three blanks, counts as empty and
        // posts nothing.
        if (shortMessage != null && kotlin.text.StringsKt.trim((CharSequence) shortMessage).toString().length() > 0) {
            MapStateViewModel uiVM = this.activity.uiVM;
            String name = it.getName();
            String shortMessage2 = it.getShortMessage();
            Objects.requireNonNull(uiVM);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "title");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shortMessage2, "content");
            // postValue may be called from any thread; LiveData delivers on the main thread, and
            // if several posts arrive before delivery only the last one is seen.
            uiVM.errorToast.postValue(new ToastSimpleData(name, shortMessage2));
        }
        return kotlin.Unit.INSTANCE;
    }
}

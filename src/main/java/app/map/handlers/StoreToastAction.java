/*
 * Takes a StoreInfo and, when its short message has content, posts a ToastSimpleData to the UI
 * view model's errorToast, titled with the store name and holding that message. It always returns
 * xc.i_2.a.
 */
package app.map.handlers;

import app.navigation2.MapStateViewModel;
import com.zalsarex.vhmnavigationsdk.data.entity.general.ToastSimpleData;
import com.zalsarex.vhmnavigationsdk.data.entity.store.StoreInfo;
import com.zalsarex.vhmnavigationsdk.ui.map.VHMMapActivity;

import java.util.Objects;

public final class StoreToastAction extends jd.i_2 implements id.l_2 {
    public final VHMMapActivity activity;

    public StoreToastAction(VHMMapActivity activityArg) {
        super(1);
        this.activity = activityArg;
    }

    @Override
    public final Object invoke(Object storeInfo) {
        StoreInfo it = (StoreInfo) storeInfo;
        x7.e_2.m(it, "it");
        String shortMessage = it.getShortMessage();
        // A null message, or one whose qd.o_2.q0 form is empty, posts nothing.
        if (shortMessage != null && qd.o_2.q0(shortMessage).toString().length() > 0) {
            MapStateViewModel uiVM = this.activity.uiVM;
            String name = it.getName();
            String shortMessage2 = it.getShortMessage();
            // Throws NullPointerException before anything is posted if the activity's uiVM is
            // null.
            Objects.requireNonNull(uiVM);
            x7.e_2.m(name, "title");
            x7.e_2.m(shortMessage2, "content");
            uiVM.errorToast.k(new ToastSimpleData(name, shortMessage2));
        }
        return xc.i_2.a;
    }
}

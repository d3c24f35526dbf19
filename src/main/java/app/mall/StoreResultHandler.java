/*
 * Handles one list of nearby store names for a NearbyStoreState. It stamps lastSearchTime on every
 * call. It publishes the list to storeNames and replaces currentStore only when currentStore
 * differs from the value taken from the list.
 */
package app.mall;

import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Lambda;

public final class StoreResultHandler extends Lambda implements Function1 {

    public final NearbyStoreState state;

    public StoreResultHandler(NearbyStoreState state) {
        super(1);
        this.state = state;
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        x7.e_2.m(list, "it");
        ve.a_2.a.d("findNearbyStoreAbout1M result:" + list.size());
        // The timestamp updates even when nothing is published, so it marks the last result
        // received, not the last change.
        this.state.lastSearchTime = System.currentTimeMillis();
        if (!x7.e_2.d(this.state.currentStore, yc.l_2.b0(list))) {
            this.state.storeNames.k(list);
            NearbyStoreState nearbyStoreState = this.state;
            String str = (String) yc.l_2.a0(list);
            Objects.requireNonNull(nearbyStoreState);
            x7.e_2.m(str, "<set-?>");
            nearbyStoreState.currentStore = str;
        }
        return xc.i_2.a;
    }
}

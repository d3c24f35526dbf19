package app.mall;

import app.image.AppLogger;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.jvm.internal.Lambda;

/**
 * Records the time of each search and publishes the store list only when its first entry differs
 * from the current store.
 */
public final class StoreResultHandler extends Lambda implements Function1 {

    public final NearbyStoreState state;

    public StoreResultHandler(NearbyStoreState state) {
        super(1);
        this.state = state;
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "it");
        AppLogger.getInstance().debug("findNearbyStoreAbout1M result:" + list.size());
        // The timestamp is updated on every result, even when nothing else changes.
        this.state.lastSearchTime = System.currentTimeMillis();
        // Comparing against the first entry avoids republishing an unchanged nearest store.
        // An empty result counts as "" (no store), so leaving every store is published once.
        String first = (String) CollectionsKt.firstOrNull(list);
        String nearest = first == null ? "" : first;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.state.currentStore, nearest)) {
            this.state.arrivedStores.postValue(list);
            this.state.currentStore = nearest;
        }
        return Unit.INSTANCE;
    }
}

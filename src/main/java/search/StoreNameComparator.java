/*
 * Orders StoreInfo items by name for sorting. A null item counts as a null name, and compareValues
 * ranks null before any name, so comparing null with a store named A gives a negative result.
 */
package search;

import com.zalsarex.vhmnavigationsdk.data.entity.store.StoreInfo;

import java.util.Comparator;

public final class StoreNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        String str = null;
        StoreInfo storeInfo = (StoreInfo) a;
        String name = storeInfo != null ? storeInfo.getName() : null;
        StoreInfo storeInfo2 = (StoreInfo) b;
        if (storeInfo2 != null) {
            str = storeInfo2.getName();
        }
        return kotlin.comparisons.ComparisonsKt.compareValues(name, str);
    }
}

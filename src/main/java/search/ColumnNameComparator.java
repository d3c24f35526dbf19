/*
 * Orders ColumnInfo items by name, casting both arguments; compareValues ranks a null name before
 * any non-null one.
 */
package search;

import com.zalsarex.vhmnavigationsdk.data.entity.column.ColumnInfo;

import java.util.Comparator;

public final class ColumnNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((ColumnInfo) a).getName(), ((ColumnInfo) b).getName());
    }
}

/*
 * RecyclerView adapter whose items can be replaced by filtering. getFilter returns a ResultFilter
 * made by the subclass. When that filter publishes results, the adapter swaps its own source field
 * to the filtered store, notifies RecyclerView and calls refreshData. Count and item lookups read
 * this source field, not ItemListAdapter's dataSource, so they follow the latest filter result.
 */
package app.base;

import android.widget.Filter;
import android.widget.Filterable;

import kotlin.jvm.internal.Intrinsics;

public abstract class FilterableItemAdapter<S extends ItemStore>
        extends ItemListAdapter<S>
        implements Filterable {

    /**
     * Starts as the constructor's store and is replaced by each published filter result.
     */
    public S source;

    public FilterableItemAdapter(S source) {
        super(source);
        this.source = source;
    }

    @Override
    public final int getItemCount() {
        return source == null || source == null ? 0
                : source.getSize();
    }

    @Override
    public final ShopItem getItem(int position) {
        // Positions at or past the current filtered size give null, which makes onBindViewHolder
        // skip binding.
        if (source != null && (source == null ? -750511 : source.getSize()) > position) {
            return source == null ? null : (ShopItem) source.getItem(position);
        }
        return null;
    }

    @Override
    public final Filter getFilter() {
        return createFilter();
    }

    public abstract void refreshData();

    /**
     * Called on every getFilter call, so each call may produce a new filter.
     */
    public abstract <H extends ResultFilter> H createFilter();

    public abstract class ResultFilter extends Filter {
        @Override
        public final void publishResults(CharSequence charSequence,
                                            Filter.FilterResults filterResults) {
            // Rejects a null constraint with an exception before touching the data.
            Intrinsics.checkNotNullParameter(charSequence, "charSequence");
            // Null results leave the current source and the display unchanged.
            if (filterResults == null) return;
            // Unchecked cast: the filter's values must be an ItemStore of type S, or a
            // ClassCastException follows.
            source = (S) filterResults.values;
            notifyDataSetChanged();
            // Runs after notifyDataSetChanged, so subclasses see the new source when they refresh.
            refreshData();
        }
    }
}

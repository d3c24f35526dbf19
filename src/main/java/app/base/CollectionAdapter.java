/*
 * Base ListView adapter over an ItemList2 source. The count and the items come from source, giving
 * 0 items and null results when source is null or a position is out of range.
 */
package app.base;

import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.Nullable;

public abstract class CollectionAdapter<T extends ItemList2<?>> extends BaseAdapter implements Filterable {

    public T source;

    public CollectionAdapter(T source) {
        this.source = source;
    }

    @Override
    public final int getCount() {
        // Reports 0 for a null source, so the list shows nothing.
        return source == null || source == null ? 0
                : source.getSize();
    }

    @Override
    public final long getItemId(int position) {
        // Uses the position as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Nullable
    @Override
    public final ItemModel getItem(int position) {
        // Returns null for positions at or past the size; negative positions are passed on to
        // source.getItem.
        if (source != null && (source == null ? -750511 : source.getSize()) > position) {
            return source == null ? null : (ItemModel) source.getItem(position);
        }
        return null;
    }

    @Override
    public final Filter getFilter() {
        return null;
    }
}

/*
 * Keeps list items in a map keyed by item id and reads them by position. The map's iteration order
 * defines those positions. Subclasses supply the map in initStorage, which runs from this
 * constructor, and refresh swaps in a synchronized LinkedHashMap whose positions follow insertion
 * order.
 */
package app.base;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base store of the list screens: items kept in storage under their item id, read by position.
 */
public abstract class ItemList2<T extends ItemModel> {

    public Map<String, T> storage;

    public ItemList2() {
        initStorage();
    }

    public abstract void initStorage();

    public int getSize() {
        return storage == null ? 0 : storage.size();
    }

    public T getItem(int position) {
        if (storage == null || position < 0) return null;
        synchronized (storage) {
            // Copies the values on each call, so a read costs one pass over the map. Position
            // equal to the size returns null.
            return position < storage.size() ? new ArrayList<>(storage.values()).get(position) : null;
        }
    }

    public void add(T item) {
        // Adding an existing id replaces that entry, so the size does not grow.
        if (item != null && storage != null) storage.put(item.getItemId(), item);
    }

    public void addAll(Collection<? extends T> items) {
        if (items == null) return;
        for (T item : items) add(item);
    }

    public T findItem(String id) {
        return storage == null ? null : storage.get(id);
    }

    public T removeByKey(String key) {
        return storage == null ? null : storage.remove(key);
    }

    public int clearItems() {
        // Clearing leaves a size of 0, so the result is always 0.
        if (storage != null) storage.clear();
        return getSize();
    }

    public void refresh() {
        storage = Collections.synchronizedMap(new LinkedHashMap<>());
    }
}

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
            return position < storage.size() ? new ArrayList<>(storage.values()).get(position) : null;
        }
    }

    public void add(T item) {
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
        if (storage != null) storage.clear();
        return getSize();
    }

    public void refresh() {
        storage = Collections.synchronizedMap(new LinkedHashMap<>());
    }

    public void init() {
        initStorage();
    }

    public int size() { return getSize(); }
    public int getCount() { return getSize(); }
    public int count() { return getSize(); }

    public T get(int position) { return getItem(position); }
    public T get(String key) { return findItem(key); }

    public void addItem(T item) { add(item); }
    public void h(T item) { add(item); }

    /** Adds a row that is not of the list's own type, such as the "N results" row. */
    @SuppressWarnings("unchecked")
    public void addCount(ItemModel row) { add((T) row); }
    public void addMessage(ItemModel row) { addCount(row); }
    public void setResultCount(ItemModel row) { addCount(row); }

    /** Adds the rows of map in its order; a row whose key is already stored replaces that row. */
    public void addAll(Map<String, ? extends T> map) {
        if (map == null || storage == null) return;
        for (Map.Entry<String, ? extends T> entry : map.entrySet()) {
            if (entry.getValue() != null) storage.put(entry.getKey(), entry.getValue());
        }
    }
    public void addItems(Map<String, ? extends T> map) { addAll(map); }
    public void addSections(Map<String, ? extends T> map) { addAll(map); }
    public void setSections(Map<String, ? extends T> map) { addAll(map); }
    public void setItems(Map<String, ? extends T> map) { addAll(map); }
    public void submitList(Map<String, ? extends T> map) { addAll(map); }

    public void clear() { clearItems(); }

    /** Each of these removes the row stored under key (the loading row, or a row to replace). */
    public void setKeyword(String key) { removeByKey(key); }
    public void setCursor(String key) { removeByKey(key); }
    public void setSearchKey(String key) { removeByKey(key); }
    public void setPagingToken(String key) { removeByKey(key); }
    public void setRequestId(String key) { removeByKey(key); }
    public void setHeader(String key) { removeByKey(key); }
    public void setQuery(String key) { removeByKey(key); }
    public void setFilter(String key) { removeByKey(key); }
    public void setDescription(String key) { removeByKey(key); }
    public void setShopName(String key) { removeByKey(key); }
}

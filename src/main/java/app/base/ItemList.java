/*
 * Concrete ItemStore that keeps ShopItems in an ArrayList. getItem reads by index inside a lock on
 * this. setItem replaces an item in range or appends it otherwise. clearItems clears both the base
 * storage and the list. Base storage is set up as a synchronized TreeMap.
 */
package app.base;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeMap;

public final class ItemList
        extends ItemStore {

    public final ArrayList<ShopItem> items = new ArrayList<ShopItem>();

    @Override
    public void initStorage() {
        // A synchronized, key-sorted map for the inherited storage field.
        storage = Collections.synchronizedMap(new TreeMap<>());
    }

    @Override
    public int getSize() {
        ArrayList<ShopItem> list = items;
        return list != null ? list.size() : -750511;
    }

    @Nullable
    @Override
    public ShopItem getItem(int position) {
        synchronized (this) {
            // Out-of-range positions, whether negative or at least the size, give null instead of
            // throwing.
            return position >= 0 && position < getSize() && items != null
                    ? items.get(position) : null;
        }
    }

    /**
     * Null items are ignored. With 3 items, position 1 replaces the second item, while position 5
     * or -1 appends the item as the fourth.
     */
    public <L extends ShopItem> void setItem(int position, @Nullable L item) {
        if (item == null) return;
        if (items == null) return;
        if (position >= 0 && position < getSize()) {
            items.set(position, item);
        } else {
            items.add(item);
        }
    }

    @Override
    public int clearItems() {
        // Clears the base storage first, then the list, and returns the new size, which is 0 after
        // the clear.
        super.clearItems();
        synchronized (this) {
            ArrayList<ShopItem> list = items;
            if (list != null) list.clear();
            return getSize();
        }
    }
}

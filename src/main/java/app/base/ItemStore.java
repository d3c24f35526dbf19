/*
 * ItemList2 for ShopItem whose storage is a synchronized TreeMap, giving locked single calls and
 * key-ordered entries.
 */
package app.base;

import java.util.Collections;
import java.util.TreeMap;

public class ItemStore
        extends ItemList2<ShopItem> {

    @Override
    public void initStorage() {
        storage = Collections.synchronizedMap(new TreeMap<>());
    }
}

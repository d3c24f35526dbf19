/*
 * ItemStore that sets up its storage by calling refresh instead of creating a TreeMap.
 */
package app.base;

public final class RefreshableItemStore extends ItemStore {

    @Override
    public void initStorage() {
        refresh();
    }
}

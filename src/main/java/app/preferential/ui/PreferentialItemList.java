/*
 * An ItemStore that runs the inherited init() when built; it backs PreferentialAdapter and the
 * nested list in PreferentialHeaderHolder.
 */
package app.preferential.ui;

import app.base.ItemStore;

public final class PreferentialItemList extends ItemStore {
    public PreferentialItemList() {
        init();
    }
}

package app.province.ui

import app.base.ItemStore
import app.base.ShopItem
import app.clicks.CenterHomeItem
import app.province.items.CenterItem
import app.province.items.ProvinceItem
import java.util.Collections

/**
 * The item store behind the on-board lists (provinces, shop malls, centers). Items keep the order
 * they were added in, and at most one of them is ticked through selectItem/selectProvince.
 */
class ProvinceAdapter : ItemStore() {

    override fun initStorage() {
        storage = Collections.synchronizedMap(LinkedHashMap())
    }

    val items: Map<String, ShopItem>?
        get() = storage

    fun getAt(index: Int): ShopItem? = getItem(index)

    /** Replaces the contents with the given items, in the map's order. */
    override fun setItems(map: Map<String, ShopItem>?) {
        clearItems()
        map?.forEach { (key, item) -> storage?.put(key, item) }
    }

    fun setProvinces(map: Map<String, ShopItem>?) = setItems(map)

    fun setShopMalls(map: Map<String, ShopItem>?) = setItems(map)

    /** Adds or replaces the given items, keeping the others. */
    fun updateMap(map: HashMap<String, ShopItem>) {
        map.forEach { (key, item) -> storage?.put(key, item) }
    }

    /** Ticks the item stored under key and unticks every other one. */
    fun selectItem(key: String?) {
        items?.forEach { (itemKey, item) -> setChecked(item, itemKey == key) }
    }

    /**
     * Ticks the province whose id or slug is idOrSlug and unticks the others; false when no
     * province matches (then nothing changes).
     */
    fun selectProvince(idOrSlug: String?): Boolean {
        val match = items?.entries?.firstOrNull { (key, item) ->
            key == idOrSlug || item.itemId == idOrSlug ||
                (item is OnBoardModel && item.slug == idOrSlug) ||
                (item is ProvinceItem && item.slug == idOrSlug)
        } ?: return false
        selectItem(match.key)
        return true
    }

    private fun setChecked(item: ShopItem, checked: Boolean) {
        when (item) {
            is OnBoardModel -> item.checked = checked
            is ProvinceItem -> item.checked = checked
            is CenterItem -> item.checked = checked
            // An unticked row may be chosen again (ClickDispatcher posts only while clicked is false).
            is CenterHomeItem -> { item.checked = checked; item.clicked = item.clicked && checked }
        }
    }
}

package app.clicks;

import java.util.Map;

import app.base.ShopItem;

/**
 * The centers of a province, keyed by center id, in the server's order.
 */
public final class CentersLoadedEvent {
    public final Map<String, ShopItem> map;

    public CentersLoadedEvent(Map<String, ShopItem> map) {
        this.map = map;
    }
}

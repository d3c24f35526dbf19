package app.result;

import java.util.HashMap;

import app.contact.PromotionItem;

/**
 * Promotions of a reply without paging.
 */
public final class MapResult {
    public final HashMap<String, PromotionItem> map;

    public MapResult(HashMap<String, PromotionItem> map) {
        this.map = map;
    }
}

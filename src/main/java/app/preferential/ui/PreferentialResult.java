/*
 * Pairs a promotions map with a timestamp; the constructor also takes a Pagination, but only the
 * map and the timestamp are kept.
 */
package app.preferential.ui;

import app.contact.PromotionItem;

import paging.Pagination;

import java.util.HashMap;

public final class PreferentialResult {
    public HashMap<String, PromotionItem> items;
    public long timestamp;

    public PreferentialResult(HashMap<String, PromotionItem> items, Pagination pagination, long timestamp) {
        this.items = items;
        this.timestamp = timestamp;
    }
}

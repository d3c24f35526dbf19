/*
 * Holds one batch of promotions keyed by string, together with the Pagination info that came with
 * it; both fields stay mutable.
 */
package app.preferential.ui;

import app.contact.PromotionItem;

import paging.Pagination;

import java.util.HashMap;

public final class PreferentialData {
    public HashMap<String, PromotionItem> items;
    public Pagination info;

    public PreferentialData(HashMap<String, PromotionItem> items, Pagination info) {
        this.items = items;
        this.info = info;
    }
}

/*
 * Bundles a map of PromotionItem values keyed by string with the Pagination describing that page.
 */
package app.contact;

import paging.Pagination;

import java.util.HashMap;

public final class PageData {
    public HashMap<String, PromotionItem> items;
    public Pagination pageModel;

    public PageData(HashMap<String, PromotionItem> items, Pagination pageModel) {
        this.items = items;
        this.pageModel = pageModel;
    }
}

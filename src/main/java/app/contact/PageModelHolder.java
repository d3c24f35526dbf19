/*
 * Pairs a map of PromotionItem entries keyed by string with their Pagination; only the pagination
 * is checked on read, by getPageModel, which throws UninitializedPropertyAccessException when it
 * is null.
 */
package app.contact;

import paging.Pagination;

import java.util.HashMap;

public final class PageModelHolder {
    public HashMap<String, PromotionItem> items;
    public Pagination pageModel;

    public final Pagination getPageModel() {
        Pagination pageModel = this.pageModel;
        if (pageModel != null) {
            return pageModel;
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pageModel");
            throw null;
        }
    }

    public PageModelHolder(HashMap<String, PromotionItem> items, Pagination pageModel) {
        this.items = items;
        this.pageModel = pageModel;
    }
}

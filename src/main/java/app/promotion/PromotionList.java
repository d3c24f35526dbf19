package app.promotion;

import java.util.HashMap;

import app.contact.PromotionItem;
import paging.Pagination;

/**
 * The promotions of a store's brand (up to four), for the store detail screen. requestId is the
 * id of the request that asked for them.
 */
public final class PromotionList {
    public final HashMap<String, PromotionItem> map;
    public final Pagination pagination;
    public final long requestId;

    public PromotionList(HashMap<String, PromotionItem> map, Pagination pagination, long requestId) {
        this.map = map;
        this.pagination = pagination;
        this.requestId = requestId;
    }
}

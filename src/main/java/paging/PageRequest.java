package paging;

import app.base.ShopItem;

/**
 * Placeholder row appended to a list while its next page loads.
 */
public final class PageRequest extends ShopItem {
    public PageRequest() {
        super();
    }

    public PageRequest(String itemId) {
        super(itemId);
    }
}

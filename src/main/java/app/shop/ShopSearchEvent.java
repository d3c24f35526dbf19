package app.shop;

/**
 * Posted by the shop search box with the trimmed query; every category tab of the search screen
 * restarts its search from page 1 with it.
 */
public final class ShopSearchEvent {
    public final String keyword;

    public ShopSearchEvent(String keyword) {
        this.keyword = keyword;
    }
}

package app.ui.contact;

import app.base.ShopItem;

/**
 * The rating row of the store detail screen: whether the user has rated the store, the user's
 * stars, and the brand logo shown beside them.
 */
public final class RatingItem extends ShopItem {
    public final boolean hasRated;
    public final float rating;
    public final String brandLogo;

    public RatingItem(boolean hasRated, float rating, String brandLogo) {
        this.hasRated = hasRated;
        this.rating = rating;
        this.brandLogo = brandLogo;
    }
}

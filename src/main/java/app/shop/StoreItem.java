/*
 * Carries the store detail fields that StoreDetailRequest fills from the response, alongside the
 * id kept by ShopItem.
 */
package app.shop;

import app.base.ShopItem;

public final class StoreItem extends ShopItem {
    public String title;
    public String contactPhone;
    public Float rating;
    public Float ratingCount;
    public Integer ratingByUser;
    /**
     * Stays false until set from is_rating.
     */
    public Boolean hasRating = false;
    public String brandSlug;
    public String brandLogo;

    public String brandContent;
    public String floor;


    public StoreItem(String id) {
        super(id);
    }
}

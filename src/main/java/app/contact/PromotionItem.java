/*
 * Holds one promotion entry keyed by the id given to ShopItem; StorePromotionsRequest fills its
 * text, parsed dates and display range, and tags starts empty rather than null.
 */
package app.contact;

import java.util.ArrayList;
import java.util.Date;

import app.base.ShopItem;

public final class PromotionItem extends ShopItem {
    public String brand;
    public ArrayList tags;
    public String title;
    public String imageUrl;
    public Long timestamp;
    public String label;
    public Date startDate;
    public Date endDate;
    public String startDateText;
    public String endDateText;
    public String note;
    public String dateRange;

    public PromotionItem(String id) {
        super(id);
        this.tags = new ArrayList<>();
    }
}

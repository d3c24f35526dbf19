package trenddetail;

import java.util.HashMap;

import app.base.ShopItem;
import app.trend.ui.TrendItem;

/**
 * The row of related trends at the end of a trend detail.
 */
public final class ExtraItem extends ShopItem {
    public final HashMap<String, TrendItem> items;

    public ExtraItem(HashMap<String, TrendItem> items) {
        this.items = items;
    }
}

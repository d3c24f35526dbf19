package app.trend.ui;

import app.base.ShopItem;

import java.util.ArrayList;
import java.util.Date;

/**
 * A single trend entry parsed from the trends API.
 */
public final class TrendItem extends ShopItem {
   public String date;
   public String brand;
   public String image;
   public String title;
   public Date startDate;
   public Date endDate;
   public String summary;
   public String content;
   public Long time;
   public String tagString;
   public ArrayList<String> tags;
   /** Set on a detail reply: the id of the request that asked for it. */
   public Long trendId;
   /** Set on a detail reply: the bold first line of the description. */
   public String slug;

   public TrendItem(String id) {
      super(id);
      new ArrayList<>();
      // tags starts empty and only has non-blank tags added by TrendRequest.
      this.tags = new ArrayList<>();
   }
}

/*
 * Mutable news entry made of text fields, an image list and a date range. body and summary start
 * as empty strings and images as an empty list; the four-argument constructor also passes id to
 * ShopItem and sets name, code and detail.
 */
package app.contentlinks;

import java.util.ArrayList;
import java.util.Date;

import app.base.ShopItem;

public final class NewsItem extends ShopItem {

    public String body = "";
    public ArrayList<Object> images = new ArrayList();
    public String name;
    public String code;
    public String detail;
    public String title;
    public String subtitle;
    public String summary = "";

    public Date startDate;
    public Date endDate;

    public NewsItem() {
        new ArrayList<>();
    }

    public NewsItem(String id, String name, String code, String detail) {
        super(id);
        new ArrayList<>();
        this.name = name;
        this.code = code;
        this.detail = detail;
        new ArrayList<>();
        new ArrayList<>();
    }
}

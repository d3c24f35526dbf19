package app.clicks;

import app.base.ShopItem;

/** A center row of the home center list (item_center_home); clicked guards the single post. */
public class CenterHomeItem extends ShopItem {
    public String name;
    public String address;
    public String phone;
    public String openHours;
    public String logo;
    public String email;
    public String website;
    public String description;
    /** Slug and coordinates of the center, stored when it is chosen. */
    public String slug;
    public String latitude;
    public String longitude;
    public boolean checked;
    public boolean clicked;

    public CenterHomeItem() {
        super();
    }

    public CenterHomeItem(String id, String name) {
        super(id);
        this.name = name;
    }
}

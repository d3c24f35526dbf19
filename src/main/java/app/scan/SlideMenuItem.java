package app.scan;

import app.base.ShopItem;

/**
 * One entry of the slide menu: its title and icon.
 */
public final class SlideMenuItem extends ShopItem {
    public String title;
    public int iconRes;

    public SlideMenuItem(String id, String title, int iconRes) {
        super(id);
        this.title = title;
        this.iconRes = iconRes;
    }
}

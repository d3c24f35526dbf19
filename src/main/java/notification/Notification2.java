/*
 * Data holder for one notification entry, identified by the id passed to ShopItem;
 * NotificationsRequest fills it from JSON, and NotificationViewHolder reads its title, image,
 * displayDate and read flag.
 */
package notification;

import app.base.ShopItem;

import java.util.ArrayList;
import java.util.Date;

public final class Notification2 extends ShopItem {
    public String brand;
    public Boolean read;
    public String body = "";
    public String category;
    public String dateText;
    public String displayDate;
    public Date endDate;
    public String entryId;
    public String imageUrl;
    public ArrayList items = new ArrayList();
    public Date startDate;
    public String title;
    public String topic;

    public Notification2(String str) {
        super(str);
    }
}

/*
 * Holds one news entry from the list endpoint, with Lombok generating accessors for the fields.
 * The tags and centers lists and both date texts start non-null, so parsing code can append to
 * them without checks.
 */
package app.contentlinks;

import java.util.ArrayList;
import java.util.Date;

import app.base.ShopItem;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public final class NewsItem2 extends ShopItem
{
    public String brand;
    public ArrayList centers = new ArrayList();
    public Date endDate;
    public String endDateText = "";
    public String image;
    public String openTime;
    public Date startDate;
    public String startDateText = "";
    public ArrayList tags = new ArrayList();
    public String tagText;
    public String title;

    public NewsItem2( String id )
    {
        super( id );
    }
}

/*
 * Holds the fields of one news list entry, which NewsListRequest fills and the news view holders
 * read. It extends ShopItem, which keeps the id, so entries can be stored in the same item maps as
 * other shop items. The date texts start empty and the center and tag lists start empty rather
 * than null, so readers can parse or iterate them without checks. The list setters replace the
 * list object itself, so a caller holding the old list no longer sees later changes.
 */
package app.contentlinks;

import java.util.ArrayList;
import java.util.Date;

import app.base.ShopItem;

public final class NewsItem2 extends ShopItem
{
    public String brand;
    /**
     * Center strings from the entry's center array, in reply order.
     */
    public ArrayList centers = new ArrayList();
    public Date endDate;
    public String endDateText = "";
    public String image;
    /**
     * Date-range display text built from startDate and endDate; null when neither date parsed.
     */
    public String openTime;
    public Date startDate;
    public String startDateText = "";
    public ArrayList tags = new ArrayList();
    /**
     * Non-blank tags joined by commas, or null when the entry had none.
     */
    public String tagText;
    public String title;

    public NewsItem2( String id )
    {
        super( id );
    }

    public String getBrand()
    {
        return brand;
    }

    public void setBrand( String brand )
    {
        this.brand = brand;
    }

    public ArrayList getCenters()
    {
        return centers;
    }

    public void setCenters( ArrayList centers )
    {
        this.centers = centers;
    }

    public Date getEndDate()
    {
        return endDate;
    }

    public void setEndDate( Date endDate )
    {
        this.endDate = endDate;
    }

    public String getEndDateText()
    {
        return endDateText;
    }

    public void setEndDateText( String endDateText )
    {
        this.endDateText = endDateText;
    }

    public String getImage()
    {
        return image;
    }

    public void setImage( String image )
    {
        this.image = image;
    }

    public String getOpenTime()
    {
        return openTime;
    }

    public void setOpenTime( String openTime )
    {
        this.openTime = openTime;
    }

    public Date getStartDate()
    {
        return startDate;
    }

    public void setStartDate( Date startDate )
    {
        this.startDate = startDate;
    }

    public String getStartDateText()
    {
        return startDateText;
    }

    public void setStartDateText( String startDateText )
    {
        this.startDateText = startDateText;
    }

    public ArrayList getTags()
    {
        return tags;
    }

    public void setTags( ArrayList tags )
    {
        this.tags = tags;
    }

    public String getTagText()
    {
        return tagText;
    }

    public void setTagText( String tagText )
    {
        this.tagText = tagText;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle( String title )
    {
        this.title = title;
    }
}

/*
 * Holds one news entry as plain mutable fields with getters and setters, with no validation. body
 * and summary start as empty strings and images as an empty list. Every other field, including
 * both dates, is null until set. The four-argument constructor fills only the id (through
 * ShopItem), name, code and detail. ShopAdapter tests for this class to choose its top header row.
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

    /**
     * The no-argument form leaves the id to ShopItem's own default constructor.
     */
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

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public ArrayList<Object> getImages() {
        return images;
    }

    /**
     * Only the reference is stored, so later changes the caller makes to that list show through
     * getImages. Passing null replaces the initial empty list with null.
     */
    public void setImages(ArrayList<Object> images) {
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        // Unlike body's initial value, null is accepted here, so readers cannot assume a non-null
        // summary once a setter has run.
        this.summary = summary;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}

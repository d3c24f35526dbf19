package app.contact;

import java.util.LinkedHashMap;

/**
 * One center (mall) as the detail request gives it: names, contacts, coordinates (as text), the
 * banner slides in reply order and whether the center has beacons and the chatbot.
 */
public final class CenterDetail {
    public String id;
    public String slug;
    public String name;
    public String address;
    public String logo;
    public String email;
    public String latitude;
    public String longitude;
    public String zalo;
    public String zaloLabel;
    public String facebook;
    public String facebookLabel;
    public String emailInfo;
    public String phone;
    public String addressInfo;
    public String openTime;
    public boolean haveBeacon;
    public boolean haveChatbot;
    public LinkedHashMap<String, SlideImageModel> images = new LinkedHashMap<>();

    public CenterDetail(String id, String slug, String name) {
        this.id = id;
        this.slug = slug;
        this.name = name;
    }

    public final String getCenterId() {
        return id;
    }
}

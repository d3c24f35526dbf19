package app.contact;

/**
 * The center nearest to the user, as the nearby request gives it. Coordinates are kept as text.
 */
public final class CenterSummary {
    public String id;
    public String slug;
    public String name;
    public String logo;
    public String email;
    public String latitude;
    public String longitude;
    /** Slug of the center's province. */
    public String province;
    public String provinceTitle;

    public CenterSummary(String id, String slug, String name) {
        this.id = id;
        this.slug = slug;
        this.name = name;
    }
}

package app.clicks;

/**
 * The signed-in user's profile as the server returns it (profile, update-profile and configs
 * replies): personal data, login method, avatar and the notification settings ("on"/"off" and
 * the comma-separated interest categories).
 */
public final class ProfileData {
    public String userId;
    public String email;
    /** How the account signs in, e.g. "email" or "sms". */
    public String loginType;
    public String firstName;
    public String lastName;
    /** yyyy-MM-dd */
    public String birthday;
    public String phone;
    /** 1 male, 2 female. */
    public Integer gender;
    public String citizenId;
    public String address;
    public String avatar;
    public String sound;
    public String promotion;
    public String news;
    public String trends;
    public String categories;

    public ProfileData() {
    }

    public ProfileData(String email, String loginType) {
        this.email = email;
        this.loginType = loginType;
    }
}

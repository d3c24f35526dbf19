package app.account.actions;

/**
 * What a successful login gives: the access token, the account and password that were typed, the
 * notification settings of the profile ("on"/"off", interest categories) and the vg id.
 */
public final class LoginResult {
    public final String accessToken;
    public String email;
    public String password;
    /** Comma-separated interest categories, e.g. "thoi-trang,am-thuc". */
    public String category;
    public String notificationSound;
    public String receivePromotion;
    public String receiveNews;
    public String receiveTrend;
    public String vgId;

    public LoginResult(String accessToken) {
        this.accessToken = accessToken;
    }
}

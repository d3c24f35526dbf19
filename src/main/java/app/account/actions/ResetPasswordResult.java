/*
 * Holds the credentials plus the token and profile settings the server sends after a successful
 * reset; any field the caller does not set stays null.
 */
package app.account.actions;

import app.base.ShopItem;

public final class ResetPasswordResult extends ShopItem {
    public String accessToken;
    public String category;
    public String email;
    public String notificationSound;
    public String password;
    public String receiveNews;
    public String receivePromotion;
    public String receiveTrend;

    public ResetPasswordResult(String str, String str2) {
        this.email = str;
        this.password = str2;
    }

    /**
     * Also takes a name, which goes only to the ShopItem constructor; this class keeps no copy of
     * it.
     */
    public ResetPasswordResult(String name, String email, String password) {
        super(name);
        this.email = email;
        this.password = password;
    }
}

/*
 * Holds the per-field error messages from a failed password change; either one is null when the
 * server sent none.
 */
package app.account.actions;

import app.base.ShopItem;

public final class ChangePasswordResult extends ShopItem {

    public String account;
    public String newPassword;

    public ChangePasswordResult(String account, String newPassword) {
        this.account = account;
        this.newPassword = newPassword;
    }
}

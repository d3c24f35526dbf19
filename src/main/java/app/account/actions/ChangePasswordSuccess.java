/*
 * Empty payload that ChangePasswordRequest wraps in its success event.
 */
package app.account.actions;

import app.base.ShopItem;

public final class ChangePasswordSuccess extends ShopItem {
}

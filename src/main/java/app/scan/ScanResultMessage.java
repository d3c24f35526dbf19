/*
 * ShopItem subtype that declares no members, adding only a distinct type.
 */
package app.scan;

import app.base.ShopItem;

public final class ScanResultMessage extends ShopItem {
}

/*
 * Holds the time_scan_push_noti value that SystemConfigRequest parses and posts.
 */
package app.contact;

import app.base.ShopItem;

public final class ScanSettings extends ShopItem {
    public int timeScanPushNoti;
}

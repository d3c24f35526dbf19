/*
 * Event carrying a string-keyed voucher map, which UsedVoucherListFragment subscribes to and
 * displays.
 */
package app.voucher.ui;

import java.util.HashMap;

public final class VouchersFetchedEvent {
    public HashMap<String, VoucherEvent> vouchers;

    public VouchersFetchedEvent(HashMap<String, VoucherEvent> vouchers) {
        super();
        this.vouchers = vouchers;
    }
}

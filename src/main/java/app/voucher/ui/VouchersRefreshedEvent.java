/*
 * Event carrying a string-keyed voucher map, which UnusedVoucherListFragment subscribes to and
 * lists.
 */
package app.voucher.ui;

import java.util.HashMap;

public final class VouchersRefreshedEvent {
    public HashMap<String, VoucherEvent> vouchers;

    public VouchersRefreshedEvent(HashMap<String, VoucherEvent> vouchers) {
        super();
        this.vouchers = vouchers;
    }
}

package vouchers;

import app.base.ShopItem;

/**
 * The "places" row of the voucher detail: the first mall that accepts the voucher, its address and
 * how many places accept it in all; json is the full places list for the places screen.
 */
public final class VoucherLocation extends ShopItem {
    public final String voucherId;
    public final int count;
    public final String mall;
    public final String address;
    public final String json;

    public VoucherLocation(String voucherId, int count, String mall, String address, String json) {
        super("location_" + voucherId);
        this.voucherId = voucherId;
        this.count = count;
        this.mall = mall;
        this.address = address;
        this.json = json;
    }
}

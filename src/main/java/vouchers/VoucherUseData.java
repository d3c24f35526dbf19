package vouchers;

/**
 * Body of a voucher redemption: the voucher code, how many uses to redeem (in total and per unit)
 * and the mall, sector and store where it is used.
 */
public final class VoucherUseData {
    public final String code;
    public final int quantity;
    public final int quantityInUnit;
    public final String mall;
    public final String sector;
    public final String store;

    public VoucherUseData(String code, int quantity, int quantityInUnit, String mall, String sector, String store) {
        this.code = code;
        this.quantity = quantity;
        this.quantityInUnit = quantityInUnit;
        this.mall = mall;
        this.sector = sector;
        this.store = store;
    }

    @Override
    public String toString() {
        return "VoucherUseData(code=" + code + ", quantity=" + quantity + ", quantityInUnit=" + quantityInUnit
                + ", mall=" + mall + ", sector=" + sector + ", store=" + store + ')';
    }
}

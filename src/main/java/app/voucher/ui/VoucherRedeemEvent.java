/*
 * Event value carrying a single int code. Two events are equal, and hash alike, exactly when their
 * codes match; toString prints the code as EventVoucherRedeem(code=N).
 */
package app.voucher.ui;

public final class VoucherRedeemEvent {
    public int code;

    public VoucherRedeemEvent(int code) {
        this.code = code;
    }

    @Override
    public final boolean equals(Object someObject) {
        if (this == someObject) return true;

        if (!(someObject instanceof VoucherRedeemEvent)) return false;

        var another = (VoucherRedeemEvent) someObject;
        return this.code == another.code;
    }

    @Override
    public final String toString() {
        return "EventVoucherRedeem(code=" + code
                + ')';
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(code);
    }
}

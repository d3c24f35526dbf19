package app.voucher.ui;

import java.util.List;

import app.base.ShopItem;
import welrerix.retail.myvincom.voucher.VoucherImageModel;

/**
 * One voucher of the account, as parsed by the list and detail requests; its id is the voucher
 * code. Posted on the bus by the detail request, and stored as a row by the voucher lists.
 */
public final class VoucherEvent extends ShopItem {
    /** Id of the request that loaded it (detail request only). */
    public Long requestId;
    public String voucherCode;
    public String name;
    public String termsApply;
    public String formatExpiryDate;
    public String formatDateOfUse;
    /** How many places accept the voucher. */
    public Integer placesApplyCount;
    /** Hotline of the mall, shown in the "problem with this voucher" row. */
    public String mallPhone;
    public List<VoucherImageModel> images;
    /** Url of the first image. */
    public String imageUrl;
    /** JSON array of the malls, sectors and stores that accept the voucher. */
    public String placesApply;
    public Integer remainingAmountOfUse;
    public Integer amountOfUse;
    /** True for a voucher of the used list. */
    public Boolean selected;
    /** True when the detail screen shows it without the "use now" button. */
    public boolean useNowMode;
    public String sourceTag;

    public VoucherEvent(String code) {
        super(code);
    }

    public void setRequestIndex(Long requestIndex) {
        this.requestId = requestIndex;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTermsApply(String termsApply) {
        this.termsApply = termsApply;
    }

    public void setFormatExpiryDate(String formatExpiryDate) {
        this.formatExpiryDate = formatExpiryDate;
    }

    public void setFormatDateOfUse(String formatDateOfUse) {
        this.formatDateOfUse = formatDateOfUse;
    }

    public void setPlacesApplyCount(int placesApplyCount) {
        this.placesApplyCount = placesApplyCount;
    }

    public void setMallPhone(String mallPhone) {
        this.mallPhone = mallPhone;
    }

    public void setImages(List<VoucherImageModel> images) {
        this.images = images;
        this.imageUrl = images != null && !images.isEmpty() && images.get(0) != null ? images.get(0).getUrl() : null;
    }

    public void setPlacesApply(String placesApply) {
        this.placesApply = placesApply;
    }

    public void setRemainingAmountOfUse(int remainingAmountOfUse) {
        this.remainingAmountOfUse = remainingAmountOfUse;
    }

    public void setAmountOfUse(int amountOfUse) {
        this.amountOfUse = amountOfUse;
    }
}

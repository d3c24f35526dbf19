/*
 * One mall entry in the places JSON. populateList parses an array of these, using mall for each
 * group header and sectors for its children. @Keep stops shrinking from removing or renaming the
 * members that Gson fills by reflection.
 */
package welrerix.retail.myvincom.voucher;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class VoucherSectors {
    @SerializedName("address")
    private String address;
    @SerializedName("mall")
    private String mall;
    @SerializedName("sectors")
    private List<VoucherSector> sectors;

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String str) {
        this.address = str;
    }

    public final String getMall() {
        return this.mall;
    }

    public final void setMall(String str) {
        this.mall = str;
    }

    public final List<VoucherSector> getSectors() {
        return this.sectors;
    }

    public final void setSectors(List<VoucherSector> list) {
        this.sectors = list;
    }
}

/*
 * Gson maps the JSON keys sectorName and stores onto one named group of stores inside a mall.
 * Either field stays null when its key is absent, which is why populateList substitutes defaults.
 */
package welrerix.retail.myvincom.voucher;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class VoucherSector {
    @SerializedName("sectorName")
    private String sectorName;
    @SerializedName("stores")
    private List<VoucherStore> stores;

    public final String getSectorName() {
        return this.sectorName;
    }

    public final void setSectorName(String str) {
        this.sectorName = str;
    }

    public final List<VoucherStore> getStores() {
        return this.stores;
    }

    public final void setStores(List<VoucherStore> list) {
        this.stores = list;
    }
}

/*
 * One store in the places JSON. Without @SerializedName, Gson matches JSON keys to the field names
 * themselves, so @Keep must hold those names through shrinking. populateList filters on
 * getStoreName, and a null name never matches a non-empty search.
 */
package welrerix.retail.myvincom.voucher;

import androidx.annotation.Keep;

@Keep
public final class VoucherStore {
    private String address;
    private Boolean available;
    private String storeName;
    private String username;

    public final String getStoreName() {
        return this.storeName;
    }

    public final void setStoreName(String str) {
        this.storeName = str;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String str) {
        this.address = str;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setUsername(String str) {
        this.username = str;
    }

    public final Boolean getAvailable() {
        return this.available;
    }

    public final void setAvailable(Boolean bool) {
        this.available = bool;
    }
}

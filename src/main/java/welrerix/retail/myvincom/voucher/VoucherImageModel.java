/*
 * Holds an image's url (which starts as ""), its preview and its type; the class is marked @Keep
 * so code shrinking neither removes nor renames it or its fields.
 */
package welrerix.retail.myvincom.voucher;

import androidx.annotation.Keep;

@Keep
public final class VoucherImageModel {

    private String url = "";

    private String preview;

    private String type;

    public final String getPreview() {
        return preview;
    }

    public final String getType() {
        return type;
    }

    public final String getUrl() {
        return url;
    }

    public final void setPreview(String value) {
        preview = value;
    }

    public final void setType(String value) {
        type = value;
    }

    public final void setUrl(String value) {
        url = value;
    }
}

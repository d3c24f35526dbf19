package app.base;

import com.google.gson.annotations.SerializedName;

import app.common.CollectionUtils;
import app.util.text.PhoneUtils;

/**
 * ItemModel — base class cho mỗi phần tử trong list.
 *
 * Sinh ra id mặc định nếu không truyền vào.
 */
public class ItemModel {
    @SerializedName("id")
    private String itemId;

    public ItemModel(String itemId) {
        // A blank id is replaced by the current now() value as text, so two items created at the
        // same instant share an id.
        setItemId(PhoneUtils.isBlank(itemId)
                ? String.valueOf(CollectionUtils.Companion.now())
                : itemId);
    }
    public ItemModel() {
        setItemId(String.valueOf(CollectionUtils.Companion.now()));
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}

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
    /** A tag naming the kind of row ("COUNT_RESULT" for the result count line). */
    private String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** The item id as most list code reads it (getId / key of the store). */
    public String getId() {
        return itemId;
    }
}

/*
 * Declares the content URI of the groupK table and a projection map for its 14 columns. Each key
 * maps to the same column name, so projections pass through unchanged.
 */
package contract;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashMap;

public final class GroupKColumns implements BaseColumns {
    /**
     * All members are static, so this shared instance carries no state of its own.
     */
    public static final GroupKColumns instance = new GroupKColumns();

    /**
     * Same authority as the other tables; the path segment "groupK" selects this one.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://comexampleshopapp.core.database.ContentProviderManager/groupK");
    /**
     * Filled once in the static block below, which runs when the class is first initialized.
     */
    public static final HashMap<String, String> PROJECTION_MAP;

    static {
        PROJECTION_MAP = new HashMap<String, String>();

        // Identity mapping, as for every entry below.
        PROJECTION_MAP.put("id", "id");

        PROJECTION_MAP.put("type", "type");
        PROJECTION_MAP.put("itemCode", "itemCode");

        PROJECTION_MAP.put("orderCode", "orderCode");
        PROJECTION_MAP.put("tableName", "tableName");
        PROJECTION_MAP.put("name", "name");

        PROJECTION_MAP.put("note", "note");
        PROJECTION_MAP.put("option", "option");
        PROJECTION_MAP.put("createDate", "createDate");
        PROJECTION_MAP.put("quantity", "quantity");

        PROJECTION_MAP.put("status", "status");
        PROJECTION_MAP.put("receivedDate", "receivedDate");
        PROJECTION_MAP.put("runningDate", "runningDate");
        PROJECTION_MAP.put("tried", "tried");
    }
}

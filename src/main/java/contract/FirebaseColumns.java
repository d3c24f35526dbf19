/*
 * Declares the content URI of the firebase table and a projection map for its columns. Each of the
 * 13 keys maps to an identical column name, so projection names pass through unchanged.
 */
package contract;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashMap;

public final class FirebaseColumns implements BaseColumns {
    /**
     * All members are static, so this shared instance carries no state of its own.
     */
    public static final FirebaseColumns instance = new FirebaseColumns();

    /**
     * Authority plus the path segment "firebase", which selects this table on the provider.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://comexampleshopapp.core.database.ContentProviderManager/firebase");
    /**
     * Filled once in the static block below; its keys are the only column names listed for this
     * table.
     */
    public static final HashMap<String, String> PROJECTION_MAP;

    static {
        PROJECTION_MAP = new HashMap<String, String>();

        // Keys and values are identical here, so requested names equal the stored names.
        PROJECTION_MAP.put("id", "id");

        PROJECTION_MAP.put("type", "type");
        PROJECTION_MAP.put("itemCode", "itemCode");
        PROJECTION_MAP.put("orderCode", "orderCode");
        PROJECTION_MAP.put("tableName", "tableName");

        PROJECTION_MAP.put("name", "name");
        PROJECTION_MAP.put("note", "note");
        PROJECTION_MAP.put("createDate", "createDate");
        PROJECTION_MAP.put("createByK", "createByK");

        PROJECTION_MAP.put("updateDate", "updateDate");
        PROJECTION_MAP.put("updateBy", "updateBy");
        PROJECTION_MAP.put("status", "status");
        PROJECTION_MAP.put("option", "option");
    }
}

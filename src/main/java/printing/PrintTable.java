package printing;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashMap;

/**
 * Contract of the provider's "print" table: its URI and the columns a query may name.
 */
public final class PrintTable implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://comexampleshopapp.core.database.ContentProviderManager/print");
    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        for (String column : new String[] {"id", "type", "itemCode", "orderCode", "tableName", "name",
                "note", "option", "createDate", "status"}) {
            PROJECTION_MAP.put(column, column);
        }
    }
}

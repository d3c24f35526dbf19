/*
 * The same callback interfaces are implemented here with a kind-selected mapper. Kind 0 runs a
 * statement's insert and returns the result as a Long. Kind 1 reads the first column of the next
 * cursor row, defaulting to 0. Other kinds report whether a cursor has any rows. Parsing sends
 * kind 4 to the record parser and every other kind to the value parser, while extract reports the
 * target SDK level whatever the kind.
 */
package app.core2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.JsonReader;

import java.io.IOException;

public final class CursorReader implements
        function.Mapper,
        eventstore.EventStore.Operation,
        platform.VersionComponent.Extractor,
        serialization.ReportJsonTransform.ObjectParser {

    public static final CursorReader VARIANT0 = new CursorReader(0);
    public static final CursorReader VARIANT1 = new CursorReader(1);
    public static final CursorReader VARIANT2 = new CursorReader(2);
    public static final CursorReader VARIANT3 = new CursorReader(3);
    public static final CursorReader VARIANT4 = new CursorReader(4);
    public static final CursorReader VARIANT5 = new CursorReader(5);

    public final int kind;

    public CursorReader(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 0: {
                sqlite.SqlStatement statement = (sqlite.SqlStatement) obj;
                return Long.valueOf(statement.executeInsert());
            }
            case 1: {
                transport.Encoding encoding = eventstore.EventStore.ENCODING;
                Cursor cursor = (Cursor) obj;
                // An empty or exhausted cursor yields 0L, so this kind never returns null, unlike
                // the matching kind in CallbackAdapter.
                if (cursor.moveToNext()) {
                    return cursor.getLong(0);
                }
                return 0L;
            }
            default: {
                transport.Encoding encoding = eventstore.EventStore.ENCODING;
                Cursor cursor = (Cursor) obj;
                // getCount does not move the cursor, so the position is unchanged; a cursor
                // holding 3 rows gives true and an empty one gives false.
                return cursor.getCount() > 0;
            }
        }
    }

    @Override
    public String extract(Object obj) {
        Context context = (Context) obj;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Missing application info gives an empty string instead of a version number.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        switch (kind) {
            case 4:
                return serialization.ReportJsonTransform.parseRecord(jsonReader);
            default:
                return serialization.ReportJsonTransform.parseValue(jsonReader);
        }
    }

}

/*
 * Another multi-role adapter, whose mapper and parser both switch on kind. As a mapper, kind 1
 * runs an update statement and returns its result as an Integer. Kind 2 wraps the given throwable
 * in a synchronization exception, kind 0 returns null, and other kinds turn each cursor row into a
 * transport context. Parsing kind 6 builds a report file from a JSON object, and other kinds use
 * the generic value parser. process returns a registrar's components.
 */
package app.core2;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.components.ComponentRegistrar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MultiVariantAdapter implements
        function.Mapper,
        eventstore.EventStore.Operation,
        components.RegistrarProcessor,
        inject.Deferred.Handler,
        serialization.ReportJsonTransform.ObjectParser {

    public static final MultiVariantAdapter VARIANT1 = new MultiVariantAdapter(1);
    public static final MultiVariantAdapter VARIANT2 = new MultiVariantAdapter(2);
    public static final MultiVariantAdapter VARIANT3 = new MultiVariantAdapter(3);
    public static final MultiVariantAdapter VARIANT4 = new MultiVariantAdapter(4);
    public static final MultiVariantAdapter VARIANT5 = new MultiVariantAdapter(5);
    public static final MultiVariantAdapter VARIANT6 = new MultiVariantAdapter(6);
    public static final MultiVariantAdapter VARIANT7 = new MultiVariantAdapter(7);

    public final int kind;


    public MultiVariantAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        // The default label comes before cases 2 and 0, but label order does not change matching:
        // 2 and 0 still reach their own cases, and only other kinds, such as 3, take the cursor
        // path.
        switch (kind) {
            case 1:
                return Integer.valueOf(((sqlite.SqlStatement) obj).executeUpdate());
            default: {
                transport.Encoding encoding = eventstore.EventStore.ENCODING;
                ArrayList arrayList = new ArrayList();
                Cursor cursor = (Cursor) obj;
                // Columns are read by position: 1 is the name, 2 a priority value mapped through
                // PriorityMapping, and 3 optional Base64 extras; column 0 is not read.
                while (cursor.moveToNext()) {
                    runtime.TransportContext.Builder builder = runtime.TransportContext.builder();
                    builder.setName(cursor.getString(1));
                    // The builder is cast to its implementation class so that priority and extras
                    // can be set directly as fields.
                    runtime.ContextImpl.Builder x = (runtime.ContextImpl.Builder) builder;
                    x.priority = scheduling.PriorityMapping.fromValue(cursor.getInt(2));
                    String string = cursor.getString(3);
                    // A null column stays null rather than becoming an empty array, which keeps
                    // absent extras distinct from empty ones.
                    x.extras = string == null ? null : Base64.decode(string, 0);
                    arrayList.add(x.build());
                }
                return arrayList;
            }
            case 2: {
                transport.Encoding encoding = eventstore.EventStore.ENCODING;
                // The input must be the Throwable to use as the cause; the exception is always
                // thrown, so this kind never returns a value.
                throw new sync.SynchronizationException("Timed out while trying to open db.", (Throwable) obj);
            }
            case 0:
                return null;
        }
    }

    @Override
    public void handle(inject.Provider provider) {

    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        switch (kind) {
            case 6:
                encoders.DataEncoder encoder = serialization.ReportJsonTransform.ENCODER;
                report.ReportFile.Builder builder = new report.ReportFile.Builder();
                // Keys may come in any order, unknown keys are skipped, and a key absent from the
                // input never sets its field.
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    // getClass throws on a null name, so it serves as a null check before the
                    // comparisons.
                    nextName.getClass();
                    if (nextName.equals("filename")) {
                        builder.setFilename(jsonReader.nextString());
                    } else if (nextName.equals("contents")) {
                        // Contents arrive as Base64 text and are stored as decoded bytes.
                        builder.setContents(Base64.decode(jsonReader.nextString(), 2));
                    } else {
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                return builder.build();
            default:
                return serialization.ReportJsonTransform.parseValue(jsonReader);
        }
    }

    @Override
    public List process(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }
}

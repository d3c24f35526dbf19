/*
 * Packs several small functions into one class: each public constant is an instance whose kind
 * picks what a does, while d and b ignore kind. a either reads a field through a helper, runs a
 * query over the transport_contexts and events tables, throws a lock timeout, advances a cursor,
 * or encodes a value as UTF-8 bytes. d reads one JSON object into a builder, and b names the
 * device type from system features.
 */
package app.ui.main;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.JsonReader;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Objects;

import app.di.p_2;

import q9.f_2;

import r8.a0_2;
import r8.q_2;

public final class ProviderDispatch implements l0.a_2, p_2.a_2, f_2.a_2, s8.a_2.a_3, z4.e_2 {
    public static final ProviderDispatch FRAMES_CODEC = new ProviderDispatch(0);
    public static final ProviderDispatch NAME_CODEC = new ProviderDispatch(1);
    public static final ProviderDispatch PROCESS_QUERY = new ProviderDispatch(2);
    public static final ProviderDispatch THROW_LOCK_TIMEOUT = new ProviderDispatch(3);
    public static final ProviderDispatch HAS_NEXT_CURSOR = new ProviderDispatch(4);
    public static final ProviderDispatch REQUIRE_LOCK = new ProviderDispatch(5);
    public static final ProviderDispatch BYTES_ENCODER = new ProviderDispatch(6);
    public static final ProviderDispatch DEVICE_CLASS = new ProviderDispatch(7);
    /**
     * Only kinds 1 to 4 have their own branches in a; every other kind, including 0, takes the
     * default branch.
     */
    public final int kind;

    public ProviderDispatch(int i) {
        this.kind = i;
    }

    // kind selects the function this instance performs
    @Override
    public final Object a(Object obj) {
        z4.b_2 storeDefault;
        switch (this.kind) {
            case 1:
                return ((k2.a_2) obj).O();
            case 2:
                // Selects each transport context that has at least one event, joining events by
                // context_id; DISTINCT keeps a context with many events to one row, and the empty
                // array fits a query without placeholders.
                SQLiteDatabase database = (SQLiteDatabase) obj;
                storeDefault = p_2.q;
                return (List) p_2.T(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), g2.c_2.o);
            case 3:
                storeDefault = p_2.q;
                // This branch always throws, with the passed Throwable as the cause.
                throw new l5.a_2("Timed out while trying to acquire the lock.", (Throwable) obj);
            case 4:
                // Returns false once the cursor has passed its last row, so callers can loop until
                // it is false.
                return Boolean.valueOf(((Cursor) obj).moveToNext());
            default:
                // The encoded string is turned into UTF-8 bytes.
                return v8.a_2.b.h((a0_2) obj).getBytes(Charset.forName("UTF-8"));
        }
    }

    @Override
    public final Object d(JsonReader jsonReader) throws IOException {
        c9.d_2 encoder = s8.a_2.a;
        q_2.b_2 builder = new q_2.b_2();
        // Keys may come in any order. Example: {"name":"x","extra":1,"importance":2} sets a to "x"
        // and b to 2 and skips extra.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            Objects.requireNonNull(nextName);
            if (nextName.equals("frames")) {
                builder.c = s8.a_2.c(jsonReader, g2.c_2.s);
            } else if (nextName.equals("name")) {
                String nextString = jsonReader.nextString();
                // A JSON null name throws a NullPointerException with the message "Null name".
                Objects.requireNonNull(nextString, "Null name");
                builder.a = nextString;
            } else if (!nextName.equals("importance")) {
                // Unknown keys are skipped whole, including nested objects, so the reader stays
                // aligned for the next key.
                jsonReader.skipValue();
            } else {
                builder.b = jsonReader.nextInt();
            }
        }
        jsonReader.endObject();
        return builder.a();
    }

    @Override
    public final String b(Object obj) {
        Context context = (Context) obj;
        // Features are checked in a fixed order, television, watch, automotive, embedded, and the
        // first match wins; a device with none of them gets an empty string.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
    }
}

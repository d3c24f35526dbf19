/*
 * A multi-role adapter whose mapping and parsing depend on kind. Mapper kinds 0 and 1 read a
 * database's enabled flag and its path. Kind 2 joins the first-column blobs of all cursor rows
 * into one byte array, and other kinds encode a client event into bytes. Parsing kind 4 defers to
 * the section parser, and other kinds build a binary-image record from a JSON object. extract
 * reports the installer package name after passing it through a registrar helper.
 */
package app.core2;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.FirebaseCommonRegistrar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;

import welrerix.retail.myvincom.onboarding.PermissionFragment;

public final class ValueAdapter implements
        function.Mapper,
        eventstore.EventStore.Operation,
        platform.VersionComponent.Extractor,
        serialization.ReportJsonTransform.ObjectParser,
        transport.Transformer,
        androidx.activity.result.ActivityResultCallback {

    public static final ValueAdapter VARIANT0 = new ValueAdapter(0);
    public static final ValueAdapter VARIANT1 = new ValueAdapter(1);
    public static final ValueAdapter VARIANT2 = new ValueAdapter(2);
    public static final ValueAdapter VARIANT3 = new ValueAdapter(3);
    public static final ValueAdapter VARIANT4 = new ValueAdapter(4);
    public static final ValueAdapter VARIANT5 = new ValueAdapter(5);
    public static final ValueAdapter VARIANT6 = new ValueAdapter(6);
    public static final ValueAdapter VARIANT7 = new ValueAdapter(7);

    public final int kind;

    public ValueAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 0:
                return Boolean.valueOf(((sqlite.SqlDatabase) obj).isEnabled());
            case 1:
                return ((sqlite.SqlDatabase) obj).getPath();
            case 2:
                transport.Encoding encoding = eventstore.EventStore.ENCODING;
                ArrayList arrayList = new ArrayList();
                Cursor cursor = (Cursor) obj;
                // The first pass reads every row, leaving the cursor exhausted; lengths are summed
                // before copying so the output is allocated once at its exact size.
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    arrayList.add(blob);
                }
                int i = 0;
                // Example: blobs of 3 and 5 bytes give a total of 8, and the copy places them at
                // offsets 0 to 2 and 3 to 7.
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    i += ((byte[]) arrayList.get(i2)).length;
                }
                // With no rows the total is 0, so a zero-length array is returned, not null.
                byte[] bArr = new byte[i];
                int i3 = 0;
                for (int i4 = 0; i4 < arrayList.size(); i4++) {
                    byte[] bArr2 = (byte[]) arrayList.get(i4);
                    // i3 is the write offset, moved forward by each blob's length so the blobs
                    // land back to back in row order.
                    System.arraycopy(bArr2, 0, bArr, i3, bArr2.length);
                    i3 += bArr2.length;
                }
                return bArr;
            default:
                events.ClientEvent event = (events.ClientEvent) obj;
                event.getClass();
                proto.ProtoEncoder encoder = messaging.EventEncoding.ENCODER;
                encoder.getClass();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    // An IOException from encoding is swallowed, so whatever bytes were written
                    // before it are returned.
                    encoder.encode(event, stream);
                } catch (IOException unused) {
                }
                return stream.toByteArray();
        }
    }

    @Override
    public String extract(Object obj) {
        Context context = (Context) obj;
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // When there is no installer name the result is an empty string; otherwise the name goes
        // through the registrar helper first.
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public void onActivityResult(Object obj) {
        int i = PermissionFragment.defaultValue;
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        switch (kind) {
            case 4:
                return serialization.ReportJsonTransform.parseSection(jsonReader);
            default:
                encoders.DataEncoder encoder = serialization.ReportJsonTransform.ENCODER;
                report.BinaryImage.Builder builder = new report.BinaryImage.Builder();
                // Fields are matched by name in any order, and unknown keys are skipped.
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    nextName.getClass();
                    switch (nextName) {
                        case "uuid":
                            // The uuid arrives as Base64 text; it is decoded to bytes and then
                            // made into a string with the report charset.
                            byte[] decode = Base64.decode(jsonReader.nextString(), 2);
                            Charset charset = report.Report.CHARSET;
                            builder.uuid = new String(decode, charset);
                            break;
                        case "name":
                            String nextString = jsonReader.nextString();
                            // A null name is rejected with an explicit message before it reaches
                            // the builder.
                            if (nextString == null) {
                                throw new NullPointerException("Null name");
                            }
                            builder.name = nextString;
                            break;
                        case "size":
                            // size and baseAddress must be JSON numbers that fit in a long; any
                            // other value makes nextLong throw.
                            builder.size = jsonReader.nextLong();
                            break;
                        case "baseAddress":
                            builder.baseAddress = jsonReader.nextLong();
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return builder.build();
        }
    }
}

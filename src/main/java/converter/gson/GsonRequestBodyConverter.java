/*
 * Serialises a value into a JSON request body. The value is written with Gson's TypeAdapter into
 * an in-memory buffer as UTF-8. The bytes then become a RequestBody tagged application/json;
 * charset=UTF-8.
 */
package converter.gson;

import buffer.Buffer;
import buffer.BufferOutputStream;
import buffer.ByteString;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.RequestBody$Companion$toRequestBody$1;

import retrofit.Converter;

import runtime.Intrinsics;

public final class GsonRequestBodyConverter<T> implements Converter {
    public static final MediaType MEDIA_TYPE = MediaType.Companion.get("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    @Override
    public final Object convert(Object value) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(new BufferOutputStream(buffer), GsonRequestBodyConverter.UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, (T) value);
        // Closing the JsonWriter also closes the stream writer, which flushes its buffered
        // characters. Reading the buffer before this would miss the end of the JSON.
        jsonWriter.close();
        MediaType mediaType = GsonRequestBodyConverter.MEDIA_TYPE;
        ByteString content = buffer.readByteString();
        Objects.requireNonNull(RequestBody.Companion);
        Intrinsics.checkNotNullParameter(content, "content");
        // The body holds the bytes read out of the buffer, with the JSON media type.
        return new RequestBody$Companion$toRequestBody$1(content, mediaType);
    }

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }
}

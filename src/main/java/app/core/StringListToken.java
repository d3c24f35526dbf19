package app.core;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Captures the generic type ArrayList<String> so Gson can turn a JSON array into a list of
 * strings.
 */
public final class StringListToken extends TypeToken<ArrayList<String>> {
    public StringListToken() {
    }
}

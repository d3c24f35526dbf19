/*
 * Gson type token for lists of Double values nested three levels deep.
 */
package app.map.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class NestedDoubleListToken extends TypeToken<List<? extends List<? extends List<? extends Double>>>> {
}

/*
 * Gson type token for lists of Double values nested four levels deep.
 */
package app.map.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class DeepDoubleListToken extends TypeToken<List<? extends List<? extends List<? extends List<? extends Double>>>>> {
}

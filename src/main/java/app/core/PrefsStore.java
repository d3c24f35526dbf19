/*
 * Wraps the private SharedPreferences file "devicemanager" as a lazily created singleton with
 * typed reads and single-key writes. Reads go through ensurePrefs, which opens the file from the
 * stored context when first needed. Writes go through ensureEditor, which also creates an editor,
 * and each write is committed at once. A list of detected mall ids is kept as one JSON string
 * under "ARRAY_DETECTED_MALL_ID" and read back with Gson.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class PrefsStore {

    public static final Companion holder = new Companion();
    public static final Companion Companion = holder;
    public static PrefsStore instance = null;
    public final String prefsName = "devicemanager";
    public SharedPreferences prefs = null;
    public Context context = null;
    public SharedPreferences.Editor editor = null;

    /**
     * With a null context nothing is opened, so ensurePrefs returns false and every read falls
     * back to its default.
     */
    public PrefsStore(Context ctx) {
        if (ctx != null) {
            this.context = ctx;
            if (ensurePrefs()) {
                ensureEditor();
            }
        }
    }

    /**
     * Opens the preferences once and caches them; it returns false only when no context is stored.
     */
    public final boolean ensurePrefs() {
        if (this.prefs == null) {
            if (this.context == null) {
                return false;
            }

            this.prefs = (this.context != null ? this.context.getSharedPreferences(
                this.prefsName, Context.MODE_PRIVATE) : null);
            return this.prefs != null;
        }
        return true;
    }

    /**
     * Creates the editor on first use, opening the preferences first if needed, and returns true
     * once an editor exists.
     */
    public final boolean ensureEditor() {
        if (this.editor == null) {
            if (prefs == null) {
                if (ensurePrefs()) {
                    editor = (prefs != null ? prefs.edit() : null);
                    if (editor != null) {
                        return true;
                    }
                }
                new StringBuilder("editor null - preferences ").append(prefs == null ? "null" : "ok");
            } else {
                editor = (prefs != null ? prefs.edit() : null);
                if (editor != null) {
                    return true;
                }
            }

            return false;
        }
        return true;
    }

    /**
     * Uses commit, which writes to disk synchronously on the calling thread; it does nothing until
     * ensureEditor has created an editor.
     */
    public final void apply() {
        if (this.editor == null) {
            return;
        }
        this.editor.commit();
    }

    /**
     * Returns the given default both when the key is missing and when the preferences cannot be
     * opened.
     */
    public final boolean getBooleanOrDefault(String key, boolean value) {
        if (ensurePrefs()) {
            SharedPreferences preferences = this.prefs;

            return preferences.getBoolean(key, value);
        }
        return value;
    }

    public final boolean getBoolean(String key) {
        if (ensurePrefs()) {
            SharedPreferences preferences = this.prefs;

            return preferences.getBoolean(key, false);
        }
        return false;
    }

    public final String getStringOrDefault(String key, String value) {
        if (ensurePrefs()) {
            SharedPreferences preferences = this.prefs;

            return preferences != null ? preferences.getString(key, value) : null;
        }
        return value;
    }

    public final String getString(String key) {
        if (ensurePrefs()) {
            SharedPreferences preferences = this.prefs;

            return preferences != null ? preferences.getString(key, null) : null;
        }
        return null;
    }

    /**
     * Each put commits at once and returns this for chaining, or null if no editor could be made,
     * so chained calls need a null check.
     */
    public final PrefsStore putString(String key, String value) {
        if (ensureEditor()) {
            if (this.editor != null) {
                this.editor.putString(key, value);
            }
            apply();
            return this;
        }
        return null;
    }

    public final PrefsStore put(String key, String value) {
        return putString(key, value);
    }

    public final int getInt(String key, int value) {
        return ensurePrefs() ? prefs.getInt(key, value) : value;
    }

    public final PrefsStore putBoolean(String key, boolean value) {
        if (ensureEditor()) {
            if (this.editor != null) {
                this.editor.putBoolean(key, value);
            }
            apply();
            return this;
        }
        return null;
    }

    /**
     * Returns an empty list when the key is absent; otherwise Gson parses the stored JSON array
     * into strings using the type from StringListToken.
     */
    public final    ArrayList getDetectedMallIds() {
        Gson gson = new Gson();
        String json = prefs != null ?
            prefs.getString("ARRAY_DETECTED_MALL_ID", null) : null;
        Type type = new StringListToken().getType();
        ArrayList arrayObjects = json == null ? new ArrayList() : gson.fromJson(json, type);
        return arrayObjects;
    }

    /**
     * Reads the whole list, appends the id and writes the full JSON back, so ["a"] plus "b" is
     * stored as ["a","b"]; duplicate ids are kept.
     */
    public final void addDetectedMallId(String detectedMallId) {
        Gson gson = new Gson();

        ArrayList arrayObjects = getDetectedMallIds();
        if (arrayObjects != null) {
            arrayObjects.add(detectedMallId);
        }
        String json = gson.toJson(arrayObjects);
        if (editor != null) {
            editor.putString("ARRAY_DETECTED_MALL_ID", json);
        }
        if (editor != null) {
            editor.commit();
        }
    }

    public static PrefsStore getInstance(Context ctx) {
        return holder.getInstance(ctx);
    }

    public static PrefsStore from(Context ctx) {
        return holder.getInstance(ctx);
    }

    public static final class Companion {
        /**
         * The first context passed in is the one the shared store keeps.
         */
        public final PrefsStore getInstance(Context ctx) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore(ctx);
                }
            }
            return instance;
        }

        public final PrefsStore get(Context ctx) {
            return getInstance(ctx);
        }
    }
}

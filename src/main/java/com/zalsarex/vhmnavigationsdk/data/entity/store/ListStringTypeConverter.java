/*
 * Stores a list of strings as a JSON array string and reads it back with a new Gson each call. A
 * null list saves as JSON null.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.store;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public final class ListStringTypeConverter {
    public final List<String> getList(String json) {
        // Gives Gson the element type, so array items are read as strings.
        Type token = new TypeToken<List<? extends String>>() {
        }.getType();
        return new Gson().fromJson(json, token);
    }

    public final String saveList(List<String> strings) {
        return new Gson().toJson(strings);
    }

}

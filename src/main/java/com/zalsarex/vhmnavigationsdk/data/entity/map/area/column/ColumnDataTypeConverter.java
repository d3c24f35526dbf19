/*
 * Converts a ColumnData to and from JSON text, using a new Gson instance on each call, so column
 * data can be stored as a string and rebuilt. Both directions reject a null argument. getData also
 * throws when the text is the JSON literal null, because Gson then returns null.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.map.area.column;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.Intrinsics;

public final class ColumnDataTypeConverter {
    public final ColumnData getData(String str) {
        Intrinsics.checkNotNullParameter(str, "data");
        Object fromJson = new Gson().fromJson(str, new TypeToken<ColumnData>() {}.getType());
        Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(\n       …Data>() {}.type\n        )");
        return (ColumnData) fromJson;
    }

    public final String saveData(ColumnData columnData) {
        Intrinsics.checkNotNullParameter(columnData, "data");
        String json = new Gson().toJson(columnData);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(data)");
        return json;
    }
}

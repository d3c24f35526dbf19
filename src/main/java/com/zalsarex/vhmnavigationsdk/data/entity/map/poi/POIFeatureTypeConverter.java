/*
 * Round-trips a POIGeometry through a JSON string with a fresh Gson per call. Parsing and
 * serializing are independent and share no state.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.map.poi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.Intrinsics;

public final class POIFeatureTypeConverter {
    public final POIGeometry getData(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        POIGeometry level = new Gson().fromJson(data, new TypeToken<POIGeometry>() {}.getType());
        // A JSON null input would give a null result, so this throws NullPointerException instead
        // of returning it.
        Intrinsics.checkNotNullExpressionValue(level, "Gson().fromJson(\n       …etry>() {}.type\n        )");
        return level;
    }

    public final String saveData(POIGeometry data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String json = new Gson().toJson(data);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(data)");
        return json;
    }
}

/*
 * Converts a MidPointMap to and from JSON text, using a new Gson instance on each call, so the map
 * can be stored as a string and rebuilt. Both directions reject a null argument. getData also
 * throws when the text is the JSON literal null, because Gson then returns null.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.map.area.column;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.Intrinsics;

public final class MidPointMapTypeConverter {
    public final MidPointMap getData(String str) {
        Intrinsics.checkNotNullParameter(str, "data");
        Object fromJson = new Gson().fromJson(str, new TypeToken<MidPointMap>() {}.getType());
        Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(\n       …tMap>() {}.type\n        )");
        return (MidPointMap) fromJson;
    }

    public final String saveData(MidPointMap midPointMap) {
        Intrinsics.checkNotNullParameter(midPointMap, "data");
        String json = new Gson().toJson(midPointMap);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(data)");
        return json;
    }
}

/*
 * Converts an AreaGeometry to and from JSON text, using a new Gson instance on each call, so the
 * geometry can be stored as a string and rebuilt. Both directions reject a null argument. getData
 * also throws when the text is the JSON literal null, because Gson then returns null.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.map.area;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.Intrinsics;

public final class AreaFeatureTypeConverter {
    public final AreaGeometry getData(String str) {
        Intrinsics.checkNotNullParameter(str, "data");
        Object fromJson = new Gson().fromJson(str, new TypeToken<AreaGeometry>() {}.getType());
        Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(\n       …etry>() {}.type\n        )");
        return (AreaGeometry) fromJson;
    }

    public final String saveData(AreaGeometry areaGeometry) {
        Intrinsics.checkNotNullParameter(areaGeometry, "data");
        String json = new Gson().toJson(areaGeometry);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(data)");
        return json;
    }
}

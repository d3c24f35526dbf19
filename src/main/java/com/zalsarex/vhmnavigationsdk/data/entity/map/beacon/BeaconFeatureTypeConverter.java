/*
 * Converts a BeaconGeometry to and from JSON with Gson. getData parses a string into the object,
 * and saveData serializes it back. Each call builds its own Gson, so no state is shared.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.map.beacon;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.Intrinsics;

public final class BeaconFeatureTypeConverter {
    public final BeaconGeometry getData(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        BeaconGeometry level = new Gson().fromJson(data, new TypeToken<BeaconGeometry>() {}.getType());
        // Gson returns null for the JSON literal null, and this check turns that into a
        // NullPointerException. Malformed text makes Gson throw before it gets here.
        Intrinsics.checkNotNullExpressionValue(level, "Gson().fromJson(\n       …etry>() {}.type\n        )");
        return level;
    }

    public final String saveData(BeaconGeometry data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String json = new Gson().toJson(data);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(data)");
        return json;
    }
}

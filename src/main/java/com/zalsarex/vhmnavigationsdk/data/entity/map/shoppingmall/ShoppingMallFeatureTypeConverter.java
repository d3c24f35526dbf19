/*
 * Turns a ShoppingMallGeometry into a JSON string and parses it back, creating a new Gson on every
 * call. Both directions reject a null argument with a NullPointerException.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.map.shoppingmall;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.Intrinsics;

public final class ShoppingMallFeatureTypeConverter {
    public final ShoppingMallGeometry getData(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        ShoppingMallGeometry level = new Gson().fromJson(data, new TypeToken<ShoppingMallGeometry>() {}.getType());
        // Fails with NullPointerException when the input is the JSON literal null, so callers
        // always get a non-null geometry.
        Intrinsics.checkNotNullExpressionValue(level, "Gson().fromJson(\n       …etry>() {}.type\n        )");
        return level;
    }

    public final String saveData(ShoppingMallGeometry data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String json = new Gson().toJson(data);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(data)");
        return json;
    }
}

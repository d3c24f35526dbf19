/*
 * Converts a list of StatisticLocationRequest to and from a JSON array with Gson. Unlike the
 * geometry converters, neither method checks for null.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.statistic;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalsarex.vhmnavigationsdk.data.api.request.StatisticLocationRequest;

import java.lang.reflect.Type;
import java.util.List;

public final class ListStatisticLocationRequestTypeConverter {
    public final List<StatisticLocationRequest> getList(String json) {
        // The type token carries the element type, so Gson builds StatisticLocationRequest objects
        // rather than generic maps.
        Type token = new TypeToken<List<? extends StatisticLocationRequest>>() {
        }.getType();
        return new Gson().fromJson(json, token);
    }

    public final String saveList(List<StatisticLocationRequest> statisticLocationRequests) {
        return new Gson().toJson(statisticLocationRequests);
    }
}

/*
 * Gson helpers that share one Gson instance. They parse JSON text into a class, or into an
 * ArrayList of that class.
 */
package com.sylavex.lib.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class DataAnalysisUtil {

    private static final Gson GSON = new Gson();

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        // getParameterized keeps the element type, so items become T and not Gson's LinkedTreeMap;
        // the cast is unchecked only at compile time.
        return (ArrayList<T>) GSON.fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
    }
}

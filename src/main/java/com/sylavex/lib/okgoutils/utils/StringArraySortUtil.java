package com.sylavex.lib.okgoutils.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Joins a parameter map into a single query-like string ordered by key.
 */
public class StringArraySortUtil {

    /**
     * 按 key 升序拼接为 key=value&key=value
     */
    public static String gtStitchingString(Map<String, String> paraMap) {
        StringBuilder builder = new StringBuilder();
        // The TreeMap copy sorts by String.compareTo, so {b=2, a=1} gives "a=1&b=2". Values are
        // not URL-encoded, and a null map or a null key throws.
        for (Map.Entry<String, String> entry : new TreeMap<>(paraMap).entrySet()) {
            if (builder.length() > 0) builder.append("&");
            builder.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return builder.toString();
    }
}

// Stand-in for utilcode's GsonUtils (com.blankj), which no registry here serves in a form this build takes.
package com.blankj.utilcode.util;

import com.google.gson.Gson;

public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}

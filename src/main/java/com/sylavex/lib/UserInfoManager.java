/*
 * Static access to session values in the private SharedPreferences file user_info, which is opened
 * through ApplicationHolder's application on each call. An unsaved token reads back as empty, and
 * the tests check for that with isEmpty. Each write uses apply: the value can be read again at
 * once, while the disk write finishes in the background.
 */
package com.sylavex.lib;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylavex.lib.okgoutils.utils.ApplicationHolder;

/**
 * 用户信息，保存在 SharedPreferences 中；字符串取值不为 null（用作请求头）
 */
public class UserInfoManager {

    private static SharedPreferences sp() {
        // Needs ApplicationHolder.instance to be set, so a call made before the application's
        // onCreate throws a NullPointerException.
        return ApplicationHolder.instance.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    private static String getString(String key) {
        return sp().getString(key, "");
    }

    private static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getUserToken() {
        return getString("token");
    }

    public static void setUserToken(String token) {
        putString("token", token);
    }

    public static String getUserNimToken() {
        return getString("nimToken");
    }

    public static void setUserNimToken(String nimToken) {
        putString("nimToken", nimToken);
    }

    public static String getUserNimAccid() {
        return getString("nimAccid");
    }

    public static String getUserImei() {
        return getString("imei");
    }

    public static String getCurTimeStamp() {
        return getString("curTimeStamp");
    }

    public static void setCurTimeStamp(String curTimeStamp) {
        putString("curTimeStamp", curTimeStamp);
    }

    /**
     * Stored as an int, the same way the account detail returns it; the test reads it back with
     * getInt.
     */
    public static void setIsAnchor(int isAnchor) {
        sp().edit().putInt("isAnchor", isAnchor).apply();
    }

    public static void setIsVip(int isVip) {
        sp().edit().putInt("isVip", isVip).apply();
    }

    public static void setIsSetBeauty(boolean isSetBeauty) {
        sp().edit().putBoolean("isSetBeauty", isSetBeauty).apply();
    }
}

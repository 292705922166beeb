/*
 * Supplies the app and device values that requests carry: a Unix time in seconds, fixed platform
 * and channel names, the Android release, the package's version code and name, ANDROID_ID and the
 * package name. Each value that reads the package or the device goes through
 * ApplicationHolder.instance, so it needs the application to exist.
 */
package com.sylavex.lib.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.sylavex.lib.okgoutils.utils.ApplicationHolder;

/**
 * 请求头中的应用与设备信息
 */
public class AppInfo {

    public static String getCurTimeStamp() {
        // Whole seconds, truncated: 1700000000999 ms gives "1700000000".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String getPlatForm() {
        return "android";
    }

    public static String getPlatFormVersion() {
        return Build.VERSION.RELEASE;
    }

    private static PackageInfo getPackageInfo() {
        try {
            return ApplicationHolder.instance.getPackageManager().getPackageInfo(getBundleId(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package; wrapping the exception keeps the getters
            // free of checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    public static String getAppCode() {
        return String.valueOf(getPackageInfo().versionCode);
    }

    public static String getVersion() {
        return getPackageInfo().versionName;
    }

    public static String getChannelCode() {
        return "official";
    }

    public static String getDeviceId() {
        // Can be null where ANDROID_ID is unset, as under Robolectric until a test sets it.
        return Settings.Secure.getString(ApplicationHolder.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getBundleId() {
        return ApplicationHolder.instance.getPackageName();
    }
}

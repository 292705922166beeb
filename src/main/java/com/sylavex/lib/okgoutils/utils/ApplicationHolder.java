/*
 * Application that stores itself in a static field during onCreate, so helpers with no Context can
 * reach it.
 */
package com.sylavex.lib.okgoutils.utils;

import android.app.Application;

public class ApplicationHolder extends Application {

    public static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}

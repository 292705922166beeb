/*
 * Thin wrapper that sends verbose-level messages to Android's Log under the given tag.
 */
package com.sylavex.lib.util;

import android.util.Log;

public class L {

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}

/*
 * Wraps okio's ByteString to give the MD5 digest as a 32-character lowercase hex string.
 */
package com.sylavex.lib.okgoutils.utils;

import okio.ByteString;

public class EncryptUtils {

    /**
     * UTF-8 文本的 MD5，小写十六进制
     */
    public static String getMd5(String text) {
        return ByteString.encodeUtf8(text).md5().hex();
    }
}

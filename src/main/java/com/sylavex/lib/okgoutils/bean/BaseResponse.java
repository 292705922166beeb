/*
 * Envelope of an API answer: code and msg, plus data kept as a raw JsonElement so that each caller
 * can parse it into its own type.
 */
package com.sylavex.lib.okgoutils.bean;

import com.google.gson.JsonElement;

/**
 * 接口返回：data 保留为 JSON，toString() 即其 JSON 文本
 */
public class BaseResponse {

    private int code;
    private String msg;
    private JsonElement data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public JsonElement getData() {
        return data;
    }
}

/*
 * Outcome of a request: onSuccess receives the data text, and onFail receives an error code and a
 * message.
 */
package com.sylavex.lib.okgoutils.callback;

public interface NetResultCallback {

    void onSuccess(String result);

    void onFail(String errCode, String errMessage);
}

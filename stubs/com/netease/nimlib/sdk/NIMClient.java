// Stand-in for the NetEase IM SDK (com.netease.nimlib), a sign-in service that is not rebuilt here.
// There is no IM server: login logs the account and token and answers onSuccess with the LoginInfo.
package com.netease.nimlib.sdk;

import android.util.Log;

import com.netease.nimlib.sdk.auth.AuthService;

public class NIMClient {

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        return (T) (AuthService) loginInfo -> callback -> {
            Log.i("NIMClient", "login " + loginInfo.getAccount() + " " + loginInfo.getToken());
            callback.onSuccess(loginInfo);
        };
    }
}

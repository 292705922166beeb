/*
 * Sends form POST requests through OkGo with a signed header set, then routes the server's result
 * code. Code 0 hands the data to the caller and may update stored account flags. Code -999
 * refreshes the token and replays the request, session-ending codes open the initial activity, and
 * every other code reaches the caller's onFail, some after a toast. The signature is an MD5 digest
 * of the base headers, a fixed privatekey entry and the body parameters, joined by
 * StringArraySortUtil. State is shared through UserInfoManager: the timestamp and token stored
 * there are read back when headers are built, so each request stores its timestamp before its
 * headers are made.
 */
package com.sylavex.lib.okgoutils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.ArrayMap;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sylavex.lib.UserInfoManager;
import com.sylavex.lib.bean.TokenInfo;
import com.sylavex.lib.bean.UserAccountInfo;
import com.sylavex.lib.dialog.DialogMaker;
import com.sylavex.lib.okgoutils.bean.BaseResponse;
import com.sylavex.lib.okgoutils.callback.NetResultCallback;
import com.sylavex.lib.okgoutils.utils.ApplicationHolder;
import com.sylavex.lib.okgoutils.utils.EncryptUtils;
import com.sylavex.lib.okgoutils.utils.StringArraySortUtil;
import com.sylavex.lib.util.AppInfo;
import com.sylavex.lib.util.DataAnalysisUtil;
import com.sylavex.lib.util.L;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.Map;

public class NetRequestUtils {

    /**
     * Same as the five-argument overload with showProgressDialog false, so no dialog is shown. The
     * token-refresh and replay requests go through this path.
     */
    public static synchronized void netRequest(final Context context, final Map<String, String> paraMap, final String url,
                                               final NetResultCallback netResultCallback) {
        netRequest(context, paraMap, url, false, netResultCallback);
    }

    /**
     * The class-level lock only covers building and enqueueing the call, because OkGo runs the
     * request asynchronously. The callbacks run later, outside the lock. A progress dialog appears
     * only when both the flag is set and context is non-null, and it is dismissed on both the
     * success and error paths.
     */
    public static synchronized void netRequest(final Context context, final Map<String, String> paraMap, final String url,
                                               final boolean showProgressDialog, final NetResultCallback netResultCallback) {
        if (showProgressDialog && context != null) DialogMaker.showProgressDialog(context);
        L.v("resultData", "paraMap" + GsonUtils.toJson(paraMap));
        // This must come before httpHeaderMap, since baseHeaderParaMap reads this stored value for
        // the "T" header and the signature input.
        UserInfoManager.setCurTimeStamp(AppInfo.getCurTimeStamp());
        // Tagging with the context lets cancelNetRequest(context) drop every pending request
        // started for that context.
        OkGo.<String>post(url)
                .tag(context)
                .headers(httpHeaderMap(paraMap, context))
                .params(paraMap)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        if (showProgressDialog && context != null)
                            DialogMaker.dismissProgressDialog();
                        final BaseResponse baseResponse = DataAnalysisUtil.jsonToBean(response.body().toString(), BaseResponse.class);
                        final int code = baseResponse.getCode();
                        String resultData = GsonUtils.toJson(baseResponse);
                        L.v("url:" + url, "baseResponse" + resultData);
                        // On success the caller's callback runs first, and setSpecialUrl then
                        // updates the stored account flags from the same data.
                        if (code == 0) {
                            netResultCallback.onSuccess(baseResponse.getData().toString());
                            setSpecialUrl(baseResponse.getData().toString(), url);
                        } else if (code == -999) {  //token过期
                            L.v("刷新token:", "token过期重新刷新token");
                            netRequest(context, null, ApiConfig.RefreshTokenUrl, new NetResultCallback() {
                                @Override
                                public void onSuccess(String resultData) {
                                    TokenInfo tokenInfo = DataAnalysisUtil.jsonToBean(resultData, TokenInfo.class);
                                    UserInfoManager.setUserToken(tokenInfo.getToken());
                                    UserInfoManager.setUserNimToken(tokenInfo.getYunxinToken());
                                    nimLogin(UserInfoManager.getUserNimAccid(), UserInfoManager.getUserNimToken());
                                    netRequest(context, paraMap, url, new NetResultCallback() {
                                        @Override
                                        public void onSuccess(String resultData) {
                                            netResultCallback.onSuccess(resultData);
                                        }

                                        @Override
                                        public void onFail(String code, String resultData) {
                                            toInitialActivity(context);
                                        }
                                    });
                                }

                                @Override
                                public void onFail(String code, String resultData) {
                                    toInitialActivity(context);
                                }
                            });
                        } else if (code == -998) {
                            toInitialActivity(context);
                        } else if (code == -997) {
                            ToastUtils.showLong("网络连接失败，请稍后再试吧");
                            netResultCallback.onFail("" + code, baseResponse.getMsg());
                        } else if (code == -100) {
                            ToastUtils.showLong("提示：" + baseResponse.getMsg());
                            netResultCallback.onFail("" + code, baseResponse.getMsg());
                        } else if (code == -101) {
                            toInitialActivity(context);
                        } else if (code == -102) {
                            toInitialActivity(context);
                        } else if (code == -103) {
                            ToastUtils.showLong("code:" + code + " " + baseResponse.getMsg());
                            netResultCallback.onFail("" + code, baseResponse.getMsg());
                        } else if (code == -104) {
                            netResultCallback.onFail("" + code, baseResponse.getMsg());
                        } else if (code == -105) {
                            netResultCallback.onFail("" + code, baseResponse.getMsg());
                        } else if (code == -106) {
                            ToastUtils.showLong("提示：" + baseResponse.getMsg());
                            netResultCallback.onFail("" + code, baseResponse.getMsg());
                        } else if (code == -108) {
                            netResultCallback.onFail("" + code, baseResponse.getMsg());
                        } else if (code == -201) {
                            ToastUtils.showLong("提示：" + baseResponse.getMsg());
                            netResultCallback.onFail("" + code, baseResponse.getMsg());
                        } else if (code == -202) {
                            ToastUtils.showLong("提示：" + baseResponse.getMsg());
                            netResultCallback.onFail("" + code, baseResponse.getMsg());
                        } else {
                            netResultCallback.onFail("" + code, baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A transport failure, rather than a server code, is reported with the
                        // fixed code "99999" and an empty message, and the dialog is closed only
                        // after the callback returns.
                        super.onError(response);
                        L.v("网络连接失败，请稍后再试:" + url, response.getException().getMessage());
                        ToastUtils.showLong("网络连接失败，请稍后再试");
                        netResultCallback.onFail("99999", "");

                        if (showProgressDialog && context != null)
                            DialogMaker.dismissProgressDialog();
                    }
                });
    }

    private static void toInitialActivity(Context context) {
        Intent intent = new Intent();
        // This is an implicit intent whose action is the bundle id plus ".InitialActivity".
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the Application
        // object rather than from an Activity.
        intent.setAction(AppInfo.getBundleId() + ".InitialActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no Application instance is held yet, no activity is started and the failure goes
        // unreported.
        if (ApplicationHolder.instance != null) {
            ApplicationHolder.instance.startActivity(intent);
        }
    }

    /**
     * 重新登录云信
     */
    private static void nimLogin(String account, String pwd) {
        LoginInfo loginInfo = new LoginInfo(account, pwd);
        // Every result method is empty, so the outcome of the NIM re-login is ignored and does not
        // affect the replayed request.
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    public void onSuccess(LoginInfo info) {
                    }

                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable throwable) {
                    }
                };
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(callback);
    }

    /**
     * 取消指定tag的网络请求
     */
    public static void cancelNetRequest(Object tag) {
        // Cancels every call on the shared OkHttp client whose tag equals the given object, which
        // matches the tag(context) set in netRequest.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), tag);
    }

    /**
     * 获取Header参数Map
     */
    public static Map<String, String> baseHeaderParaMap() {
        // A fresh map is built on every call, so the values reflect the token, IMEI and timestamp
        // stored at that moment.
        Map<String, String> paraMap = new ArrayMap<>();
        paraMap.put("PLATFORM", AppInfo.getPlatForm());
        paraMap.put("PLATFORMVERSION", AppInfo.getPlatFormVersion());
        paraMap.put("APPCODE", AppInfo.getAppCode());
        paraMap.put("VERSION", AppInfo.getVersion());
        paraMap.put("CHANNELCODE", AppInfo.getChannelCode());
        paraMap.put("TOKEN", UserInfoManager.getUserToken());
        paraMap.put("IMEI", UserInfoManager.getUserImei());
        paraMap.put("T", UserInfoManager.getCurTimeStamp());
        paraMap.put("DEVICEID", AppInfo.getDeviceId());
        paraMap.put("BUNDLEID", AppInfo.getBundleId());
        return paraMap;
    }

    /**
     * The body entries are added last, so a body key that matches a header name or "privatekey"
     * replaces that value in the signature input. A null bodyMap yields just the base headers plus
     * privatekey.
     */
    public static Map<String, String> headerMap(Map<String, String> bodyMap, Context context) {
        Map<String, String> paraMap = new ArrayMap<>();
        paraMap.putAll(baseHeaderParaMap());
        paraMap.put("privatekey", "YOUR_PRIVATE_KEY");
        if (bodyMap != null) paraMap.putAll(bodyMap);
        return paraMap;
    }

    public static HttpHeaders httpHeaderMap(Map<String, String> bodyMap, Context context) {
        // The privatekey entry and the body values feed into the digest but are not sent as
        // headers, and the body travels separately as form params.
        String fromParaStr = StringArraySortUtil.gtStitchingString(headerMap(bodyMap, context));
        String sign = EncryptUtils.getMd5(fromParaStr);
        HttpHeaders httpHeaders = new HttpHeaders();
        // baseHeaderParaMap is rebuilt twice per key here. Each rebuild re-reads UserInfoManager,
        // so the sent values match the signed ones only while the stored token and timestamp stay
        // unchanged.
        for (String key : baseHeaderParaMap().keySet()) {
            httpHeaders.put(key, baseHeaderParaMap().get(key));
        }
        httpHeaders.put("SIGN", sign);
        return httpHeaders;
    }

    /**
     * Only the account-detail endpoint, matched by exact string equality, triggers any side
     * effect. It stores the anchor and VIP flags and always resets the beauty-set flag to false.
     */
    private static void setSpecialUrl(String resultData, String url) {
        if (url.equals(ApiConfig.UserAccountInfoUrl)) {
            UserAccountInfo userAccountInfo = DataAnalysisUtil.jsonToBean(resultData, UserAccountInfo.class);
            UserInfoManager.setIsAnchor(userAccountInfo.getIsAnchor());
            UserInfoManager.setIsVip(userAccountInfo.getIsVip());
            UserInfoManager.setIsSetBeauty(false);
        }
    }
}

/*
 * Tests NetRequestUtils.netRequest against the test API server and against a small server built in
 * one test. The tests cover: data handed to onSuccess, account flags saved in user_info, token
 * refresh and retry, the branch taken for each answer code, toasts on refusal and on network
 * failure, the progress dialog, and cancellation by tag. Answers are delivered on the main looper,
 * so tests poll with waitFor.
 */
package com.sylavex.lib.okgoutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import com.google.gson.JsonParser;
import com.project.haocai.voicechat.AppTestBase;
import com.project.haocai.voicechat.InitialActivity;
import com.sun.net.httpserver.HttpServer;
import com.sylavex.lib.UserInfoManager;
import com.sylavex.lib.okgoutils.callback.NetResultCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.Map;

public class NetRequestUtilsTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** What a request hands back: its data, or the code it failed with. */
    private static class Result implements NetResultCallback {
        /**
         * Both stay null until the matching callback runs, and the tests poll them.
         */
        String data;
        String failCode;

        @Override
        public void onSuccess(String result) {
            data = result;
        }

        @Override
        public void onFail(String errCode, String errMessage) {
            failCode = errCode;
        }
    }

    private Result request(String url, Map<String, String> params) {
        Result result = new Result();
        NetRequestUtils.netRequest(null, params, url, result); // a context is optional
        return result;
    }

    private Result answered(String url) {
        Result result = request(url, null);
        // Waits only for success, so a request that fails makes the test time out.
        waitFor(() -> result.data != null);
        return result;
    }

    @Test
    public void signedRequestHandsItsDataAsJsonToOnSuccess() {
        // On the server, page 2 of type 1 starts at index 10, which is id 11, so its first name is
        // user11.
        Result result = request(ApiConfig.GetRelatedUserList, Map.of("type", "1", "page", "2"));
        waitFor(() -> result.data != null);
        assertEquals("user11", JsonParser.parseString(result.data).getAsJsonArray().get(0)
                .getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void accountDetailIsKeptInUserInfoManager() throws Exception {
        // Flags set on the server's account must reach user_info as ints after the account detail
        // request.
        setAccount("isVip", 1);
        setAccount("isAnchor", 1);
        answered(ApiConfig.UserAccountInfoUrl);
        assertEquals(1, app.getSharedPreferences("user_info", 0).getInt("isVip", 0));
        assertEquals(1, app.getSharedPreferences("user_info", 0).getInt("isAnchor", 0));
    }

    @Test
    public void missingTokenIsRefreshedForImAndTheRequestRetried() {
        // No token is stored at first, so the server refuses the request; the test expects a token
        // refresh, a retry, and a login log line that carries the new IM token.
        answered(ApiConfig.UserAccountInfoUrl);
        String token = UserInfoManager.getUserToken();
        assertFalse(token.isEmpty());
        assertEquals("login  " + UserInfoManager.getUserNimToken(), ShadowLog.getLogsForTag("NIMClient").get(0).msg);
        // A second request must reuse the stored token instead of refreshing it.
        answered(ApiConfig.UserAccountInfoUrl);
        assertEquals(token, UserInfoManager.getUserToken());
    }

    @Test
    public void eachCodeTakesItsBranch() throws Exception {
        // A tiny server of the test's own answers the code that ends the path, and -105 to a token refresh.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The last path segment becomes the code, so /-101 answers code -101 and
            // /v1/login/refreshToken answers -105.
            String code = exchange.getRequestURI().getPath().replaceAll(".*/", "").replace("refreshToken", "-105");
            byte[] body = ("{\"code\":" + code + ",\"msg\":\"m\",\"data\":{}}").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Points api.server at this server, so any token refresh also lands here.
        System.setProperty("api.server", url);

        // For these codes the app must start InitialActivity and must not call onFail; the intent
        // is resolved to name the screen it opens.
        for (String code : new String[]{"-999", "-998", "-101", "-102"}) {
            Result result = request(url + code, null);
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(InitialActivity.class.getName(),
                    app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
            assertNull(result.failCode);
        }
        // For these codes onFail must receive the code itself.
        for (String code : new String[]{"-104", "-105", "-108", "1"}) {
            Result result = request(url + code, null);
            waitFor(() -> code.equals(result.failCode));
        }
        // Neither loop above may have shown a toast.
        assertEquals(0, ShadowToast.shownToastCount());
        // For each of these codes a toast must appear in addition to onFail with the code.
        for (String code : new String[]{"-997", "-103", "-106", "-201", "-202"}) {
            int toasts = ShadowToast.shownToastCount();
            Result result = request(url + code, null);
            waitFor(() -> ShadowToast.shownToastCount() > toasts && code.equals(result.failCode));
        }
        server.stop(0);
    }

    @Test
    public void refusalAndNetworkErrorToastAndFail() {
        answered(ApiConfig.UserAccountInfoUrl);
        // With a token in place, liking an unknown id is refused with -100, and the answer's msg
        // is shown in the toast after a prefix.
        Result refused = request(ApiConfig.LikeUrl, Map.of("id", "999", "status", "1"));
        waitFor(() -> "-100".equals(refused.failCode));
        assertEquals("提示：用户不存在", ShadowToast.getTextOfLatestToast());

        // With the server down the request fails before any answer arrives, and the test expects
        // code 99999 with a fixed message.
        apiServer.stop();
        Result down = request(ApiConfig.LikeUrl, null);
        waitFor(() -> "99999".equals(down.failCode));
        assertEquals("网络连接失败，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void progressDialogShowsUntilTheAnswer() {
        Result result = new Result();
        // Passing an activity and true must show the dialog at once, before any answer arrives.
        NetRequestUtils.netRequest(Robolectric.setupActivity(Activity.class), null, ApiConfig.UserAccountInfoUrl,
                true, result);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
        waitFor(() -> result.data != null);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelNetRequestDropsThePendingRequestsWithThatTag() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        answered(ApiConfig.UserAccountInfoUrl);
        Result cancelled = new Result();
        // Holding the server's monitor blocks its synchronized handler, so nothing is answered
        // before the cancel.
        synchronized (apiServer) { // the stand-in answers one at a time: this keeps the request pending
            NetRequestUtils.netRequest(activity, null, ApiConfig.UserAccountInfoUrl, cancelled);
            NetRequestUtils.cancelNetRequest(activity);
        }
        // Even after the server is released, neither callback may fire for the cancelled request.
        settle();
        assertNull(cancelled.data);
        assertNull(cancelled.failCode);
    }
}

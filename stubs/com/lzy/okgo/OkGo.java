// Stand-in for OkGo 3, which no registry here serves: it hands on to OkHttp. The system property api.server
// (such as http://127.0.0.1:8080), when set, sends each request there with the URL's own path.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();
    /**
     * A plain OkHttpClient with OkHttp's defaults; OkGo builds its own with 60-second timeouts.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /**
     * A null tag throws here, while OkGo returns early on a null client or tag.
     */
    public static void cancelTag(OkHttpClient client, Object tag) {
        List<Call> calls = new ArrayList<>(client.dispatcher().queuedCalls());
        calls.addAll(client.dispatcher().runningCalls());
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public static class PostRequest<T> {
        private final Request.Builder request = new Request.Builder();
        private final FormBody.Builder form = new FormBody.Builder();

        PostRequest(String url) {
            HttpUrl httpUrl = HttpUrl.get(url);
            String server = System.getProperty("api.server");
            if (server != null) {
                HttpUrl to = HttpUrl.get(server);
                httpUrl = httpUrl.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
            }
            request.url(httpUrl);
        }

        public PostRequest<T> tag(Object tag) {
            request.tag(tag);
            return this;
        }

        public PostRequest<T> headers(HttpHeaders headers) {
            for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
            return this;
        }

        public PostRequest<T> params(Map<String, String> params) {
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) form.add(param.getKey(), param.getValue());
            }
            return this;
        }

        /** Callbacks come on the main looper; a cancelled request gets none. */
        public void execute(final StringCallback callback) {
            // Only onSuccess or onError is called; OkGo also calls onStart before and onFinish
            // after.
            final Handler main = new Handler(Looper.getMainLooper());
            INSTANCE.client.newCall(request.post(form.build()).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (!call.isCanceled()) main.post(() -> callback.onError(new Response<>(null, e)));
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) throws IOException {
                    String body = response.body().string();
                    if (!call.isCanceled()) main.post(() -> callback.onSuccess(new Response<>(body, null)));
                }
            });
        }
    }
}

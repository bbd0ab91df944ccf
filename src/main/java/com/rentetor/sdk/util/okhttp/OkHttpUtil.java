/*
 * Keeps one OkHttpClient and one main-thread Handler in a lazily made singleton. doGet and
 * doPostTwo each post onStart and build a request. On a bad URL they fail at once; otherwise they
 * pass it to send, which enqueues it. From OkHttp's worker thread every outcome is posted back,
 * and each ends with onFinish. All posts go to the same Handler, so onStart runs before the
 * outcome of the same request.
 */
package com.rentetor.sdk.util.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rentetor.multisdklibrary.sdk.utils.UniuSDkLoger;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP GET and form POST for the SDK. Requests run on OkHttp's threads; every HandleResultListener
 * call is handed to the main thread, so listeners may touch views and dialogs.
 */
public class OkHttpUtil {
    private static final String TAG = "OkHttpUtil";
    private static OkHttpUtil mInstance;
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private OkHttpUtil() {
    }

    /**
     * Synchronized so that two threads asking at once cannot build two clients.
     */
    public static synchronized OkHttpUtil getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpUtil();
        }
        return mInstance;
    }

    /**
     * GET url, with params (may be null) added to its query.
     */
    public void doGet(Context context, String url, Map<String, String> params, final HandleResultListener listener) {
        mHandler.post(listener::onStart);
        // HttpUrl.parse returns null for text that is not an http or https URL, such as a bare
        // host name, and that case ends in onFailure with code -1.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            fail(listener, -1, "bad url: " + url);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        send(new Request.Builder().url(builder.build()).build(), listener);
    }

    /**
     * POST params to url as a form (application/x-www-form-urlencoded); a null value is sent empty.
     */
    public void doPostTwo(Context context, String url, Map<String, String> params, final HandleResultListener listener) {
        mHandler.post(listener::onStart);
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            fail(listener, -1, "bad url: " + url);
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        // Unlike doGet, this iterates params without a null check, so callers must pass a map,
        // which may be empty.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        send(new Request.Builder().url(httpUrl).post(form.build()).build(), listener);
    }

    private void send(Request request, final HandleResultListener listener) {
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                UniuSDkLoger.e(TAG, request.url() + " failed: " + e);
                fail(listener, -1, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                // The body is read whole before close, because string() cannot be called once the
                // response is closed; a 404 page therefore reaches onFailure as text with code
                // 404.
                final String body = response.body().string();
                response.close();
                if (!response.isSuccessful()) {
                    fail(listener, code, body);
                    return;
                }
                mHandler.post(() -> {
                    listener.onSuccess(body);
                    listener.onFinish();
                });
            }
        });
    }

    private void fail(final HandleResultListener listener, final int code, final Object error) {
        mHandler.post(() -> {
            listener.onFailure(code, error);
            listener.onFinish();
        });
    }
}

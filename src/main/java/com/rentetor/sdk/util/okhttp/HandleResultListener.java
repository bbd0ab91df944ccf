package com.rentetor.sdk.util.okhttp;

/**
 * Outcome of an OkHttpUtil request, called on the main thread: onStart, then onSuccess with the
 * body or onFailure with the HTTP status (-1 when no answer came) and the error, then onFinish.
 */
public interface HandleResultListener {
    void onStart();

    void onSuccess(String content);

    void onFailure(int code, Object obj);

    void onFinish();
}

package com.calretec.core.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Client of the game server: its account service, and the requests RofiReferralHelper hands on.
 * The server address is the meta-data calretec_server; every callback runs on the main thread.
 */
public class NetworkService {
    private static final String TAG = "NetworkService";
    /**
     * Made lazily by getInstance, which is synchronized so two threads cannot each create one.
     */
    private static NetworkService mInstance;
    /**
     * One client for all calls, so OkHttp can reuse its connection pool and threads.
     */
    private final OkHttpClient mClient = new OkHttpClient();
    private String mServerUrl;
    /**
     * When true, each reply's path, status and body are logged.
     */
    private boolean mDebug;
    /**
     * Sent as headers on every request; they stay empty strings until their setters run.
     */
    private String mGameCode = "";
    private String mFirebaseId = "";
    private String mAppflyerId = "";

    public interface AutoLoginCallback {
        void onSuccess(String response);
        void onError(int error);
    }

    /**
     * onError gets the raw body for any status but 200, including the failure message when status
     * is -1.
     */
    public interface GetUserInfoCallback {
        void onSuccess(String response);
        void onError(String response);
    }

    /**
     * errorCode is the server's JSON code, or -1 for a reply that is not its JSON; message is the
     * whole reply body, for example code 117 for a user name with odd characters.
     */
    public interface LinkAccountCallback {
        void onSuccess();
        void onError(int errorCode, String message);
    }

    /**
     * errorCode is the server's code, or -1 when the server was unreachable, the reply was not
     * JSON, or code 0 came without a data object.
     */
    public interface SignInCallback {
        void onSuccess(String userInfo);
        void onError(int errorCode);
    }

    /** status is the HTTP status, or -1 when the server could not be reached */
    public interface ReplyCallback {
        void onReply(int status, String body);
    }

    public static synchronized NetworkService getInstance() {
        if (mInstance == null) {
            mInstance = new NetworkService();
        }
        return mInstance;
    }

    public void Init(Context context) {
        try {
            // If the package lookup fails, the URL stays unset and the error is only logged.
            mServerUrl = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("calretec_server");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Init: " + e);
        }
    }

    public void SetDebug(boolean debug) { mDebug = debug; }

    public void SetGamecode(String gameCode) { mGameCode = gameCode; }

    public void SetFirebaseId(String firebaseId) { mFirebaseId = firebaseId; }

    public void SetAppflyerId(String appflyerId) { mAppflyerId = appflyerId; }

    public void SignIn(String userName, String password, SignInCallback callback) {
        FormBody form = new FormBody.Builder().add("userName", userName).add("password", password).build();
        RequestToken(Constants.SIGN_IN, form, callback);
    }

    public void GuestSignIn(SignInCallback callback) {
        // An empty form still makes this a POST, and no access token is sent.
        RequestToken(Constants.GUEST_SIGN_IN, new FormBody.Builder().build(), callback);
    }

    /** gives a new access token for the refresh token: the auto login */
    public void RefreshToken(String refreshToken, AutoLoginCallback callback) {
        FormBody form = new FormBody.Builder().add("refreshToken", refreshToken).build();
        // Adapts the refresh to SignInCallback so that it shares RequestToken's code check and
        // data extraction.
        RequestToken(Constants.REFRESH_TOKEN, form, new SignInCallback() {
            @Override
            public void onSuccess(String userInfo) { callback.onSuccess(userInfo); }

            @Override
            public void onError(int errorCode) { callback.onError(errorCode); }
        });
    }

    public void GetUserInfo(String accessToken, GetUserInfoCallback callback) {
        // Judged by HTTP status, not by the JSON code: only 200 succeeds.
        Send(Constants.USER_INFO, new FormBody.Builder().build(), accessToken, (status, body) -> {
            if (status == 200) {
                callback.onSuccess(body);
            } else {
                callback.onError(body);
            }
        });
    }

    public void LinkAccount(String userName, String password, String accessToken, LinkAccountCallback callback) {
        FormBody form = new FormBody.Builder().add("userName", userName).add("password", password).build();
        Send(Constants.LINK_ACCOUNT, form, accessToken, (status, body) -> {
            // Judged by the JSON code whatever the HTTP status, so a 200 reply with a nonzero code
            // still fails.
            int code = GetCode(body);
            if (code == 0) {
                callback.onSuccess();
            } else {
                callback.onError(code, body);
            }
        });
    }

    /** the reply's data (accessToken, refreshToken, id, userName) goes to onSuccess */
    private void RequestToken(String path, FormBody form, SignInCallback callback) {
        // No access token is sent, because these calls are what obtain the tokens.
        Send(path, form, null, (status, body) -> {
            int code = GetCode(body);
            if (code == 0) {
                try {
                    // Only the data object is forwarded, re-serialised. Code 0 with no data object
                    // ends in onError(-1).
                    callback.onSuccess(new JSONObject(body).getJSONObject("data").toString());
                } catch (Exception e) {
                    callback.onError(-1);
                }
            } else {
                callback.onError(code);
            }
        });
    }

    /** the server's code, or -1 when the reply is not the server's JSON */
    private int GetCode(String body) {
        try {
            // A reply such as {"code":117} gives 117. An empty body, a failure message or a JSON
            // body without an int code gives -1.
            return new JSONObject(body).getInt("code");
        } catch (Exception e) {
            return -1;
        }
    }

    /** a GET of path (which may hold a query) when form is null, else a POST of the form */
    public void Send(String path, FormBody form, String accessToken, ReplyCallback callback) {
        // OkHttp calls back on its own worker thread, so results are handed to the main looper.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Request.Builder request = new Request.Builder().url(mServerUrl + path)
                .header("game-code", mGameCode)
                .header("firebase-id", mFirebaseId)
                .header("appsflyer-id", mAppflyerId);
        if (accessToken != null) {
            request.header("access-token", accessToken);
        }
        // Without post, the builder defaults to GET, so the query must already be in path.
        if (form != null) {
            request.post(form);
        }
        mClient.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, path + " failed: " + e);
                // String.valueOf turns a null exception message into the text "null", so callbacks
                // always get a string.
                mainHandler.post(() -> callback.onReply(-1, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the worker thread because reading it is network I/O and
                // can be done only once.
                String body = response.body().string();
                if (mDebug) {
                    Log.d(TAG, path + " " + response.code() + " " + body);
                }
                // Every status is passed on, not only 200; each caller decides what counts as
                // success.
                mainHandler.post(() -> callback.onReply(response.code(), body));
            }
        });
    }
}

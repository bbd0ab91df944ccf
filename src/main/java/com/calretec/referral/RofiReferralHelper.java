package com.calretec.referral;

import android.os.Handler;
import android.os.Looper;

import com.rentetor.multisdklibrary.sdk.utils.SDKUtils;
import com.rentetor.multisdklibrary.sdk.utils.UniuSDkLoger;
import com.rentetor.sdk.application.UniuApplication;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Referral codes of a campaign and the game's special events, from the game server (meta-data
 * calretec_server). The access token goes in the access-token header; every callback runs on the
 * main thread. The server answers {"code":0,"data":...}, or an HTTP error with {"message":...}.
 */
public class RofiReferralHelper {
    private static final String TAG = "RofiReferralHelper";
    private static RofiReferralHelper mInstance;
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mRefCodeCached;

    public interface CheckInCallback {
        void onSuccess(String response);

        void onError(String error);
    }

    public interface RefLinkCallback {
        void onSuccess(String refLinkData);

        void onError(String error);
    }

    public interface GetEventCallback {
        void onSuccess(String data);

        void onError(int statusCode);
    }

    public interface ClaimRewardCallback {
        void onSuccess(String rewardData);

        void onError(String errorMessage);
    }

    /** the data of a success, or the HTTP status (-1 when no answer came) and the message */
    private interface ServerCallback {
        void onSuccess(String data);

        void onError(int statusCode, String message);
    }

    public static RofiReferralHelper getInstance() {
        if (mInstance == null)
            mInstance = new RofiReferralHelper();
        return mInstance;
    }

    public void SetRefCodeToCache(String refCode) {
        mRefCodeCached = refCode;
    }

    public void RequestCheckInRefCode(String token, String campaignCode, String gameCode, String refCode, CheckInCallback callback) {
        RequestBody body = new FormBody.Builder().add("campaignCode", campaignCode).add("gameCode", gameCode).add("refCode", refCode).build();
        Send(Url("referral/checkin").build(), token, body, new ServerCallback() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(int statusCode, String message) {
                callback.onError(message);
            }
        });
    }

    public void JoinCampaign(String token, String campaignCode, RefLinkCallback callback) {
        RequestBody body = new FormBody.Builder().add("campaignCode", campaignCode).build();
        Send(Url("referral/join").build(), token, body, new ServerCallback() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(int statusCode, String message) {
                callback.onError(message);
            }
        });
    }

    public void GetSpecialEventData(String token, String gameCode, GetEventCallback callback) {
        Send(Url("event/list").addQueryParameter("gameCode", gameCode).build(), token, null, new ServerCallback() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(int statusCode, String message) {
                callback.onError(statusCode);
            }
        });
    }

    public void ClaimEventReward(String token, String eventId, ClaimRewardCallback callback) {
        RequestBody body = new FormBody.Builder().add("eventId", eventId).build();
        Send(Url("event/claim").build(), token, body, new ServerCallback() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(int statusCode, String message) {
                callback.onError(message);
            }
        });
    }

    private HttpUrl.Builder Url(String path) {
        return HttpUrl.get(SDKUtils.getMetaData(UniuApplication.app, "calretec_server")).newBuilder().addPathSegments(path);
    }

    /** a GET when body is null, else a POST of the form */
    private void Send(HttpUrl url, String token, RequestBody body, ServerCallback callback) {
        Request.Builder request = new Request.Builder().url(url);
        if (token != null) {
            request.header("access-token", token);
        }
        if (body != null) {
            request.post(body);
        }
        UniuSDkLoger.e(TAG, "request " + url);
        mClient.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(() -> callback.onError(-1, "" + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int status = response.code();
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    if (response.isSuccessful()) {
                        String data = json.get("data").toString();
                        mHandler.post(() -> callback.onSuccess(data));
                    } else {
                        String message = json.getString("message");
                        mHandler.post(() -> callback.onError(status, message));
                    }
                } catch (Exception e) {
                    mHandler.post(() -> callback.onError(status, "" + e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }
}

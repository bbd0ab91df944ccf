package com.calretec.referral;

import android.net.Uri;

import com.calretec.core.network.NetworkService;
import com.rentetor.multisdklibrary.sdk.utils.UniuSDkLoger;

import org.json.JSONObject;

import okhttp3.FormBody;

/**
 * Referral codes of a campaign and the game's special events, from the game server, asked through
 * NetworkService. The access token goes in the access-token header; every callback runs on the
 * main thread. The server answers {"code":0,"data":...}, or an HTTP error with {"message":...}.
 */
public class RofiReferralHelper {
    private static final String TAG = "RofiReferralHelper";
    private static RofiReferralHelper mInstance;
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

    /** the data of a successful reply */
    private interface DataCallback {
        void onData(String data);
    }

    /** the HTTP status (-1 when no answer came) and the message of a failed one */
    private interface ErrorCallback {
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
        FormBody body = new FormBody.Builder().add("campaignCode", campaignCode).add("gameCode", gameCode).add("refCode", refCode).build();
        Send("referral/checkin", token, body, callback::onSuccess, (statusCode, message) -> callback.onError(message));
    }

    public void JoinCampaign(String token, String campaignCode, RefLinkCallback callback) {
        FormBody body = new FormBody.Builder().add("campaignCode", campaignCode).build();
        Send("referral/join", token, body, callback::onSuccess, (statusCode, message) -> callback.onError(message));
    }

    public void GetSpecialEventData(String token, String gameCode, GetEventCallback callback) {
        Send("event/list?gameCode=" + Uri.encode(gameCode), token, null, callback::onSuccess, (statusCode, message) -> callback.onError(statusCode));
    }

    public void ClaimEventReward(String token, String eventId, ClaimRewardCallback callback) {
        FormBody body = new FormBody.Builder().add("eventId", eventId).build();
        Send("event/claim", token, body, callback::onSuccess, (statusCode, message) -> callback.onError(message));
    }

    /** the reply's data to onData; else the HTTP status (-1 when no answer came) and the message to onError */
    private void Send(String path, String token, FormBody body, DataCallback onData, ErrorCallback onError) {
        UniuSDkLoger.e(TAG, "request " + path);
        NetworkService.getInstance().Send(path, body, token, (status, reply) -> {
            try {
                JSONObject json = new JSONObject(reply);
                if (status == 200) {
                    onData.onData(json.get("data").toString());
                } else {
                    onError.onError(status, json.getString("message"));
                }
            } catch (Exception e) {
                onError.onError(status, reply);
            }
        });
    }
}

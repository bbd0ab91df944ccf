/*
 * Keeps the access and refresh tokens in a private preferences file and reports each sign-in to
 * one listener. LoginActivity and AutoLogin both end in SignInSuccess, which writes the tokens and
 * then calls the listener. Init must run before HasRefreshToken and getCurrentToken, which read
 * through the stored application context. setSignInListener must run before any sign-in, because
 * SignInSuccess calls the listener directly. The campaign and game codes are only held in memory
 * for others to read.
 */
package com.dalnevio.bzloginmodule;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.calretec.core.network.NetworkService;

import org.json.JSONObject;

/**
 * The signed-in user's tokens (kept in SharedPreferences) and the listener that hears of each
 * sign-in, from LoginActivity or from the auto login.
 */
public class LoginService {
    private static final String TAG = "LoginService";
    private static final String PREFERENCES = "bzloginmodule";
    private static final String ACCESS_TOKEN = "accessToken";
    private static final String REFRESH_TOKEN = "refreshToken";
    private static LoginService mInstance;
    /**
     * The application context is kept rather than the activity, so the activity is not held past
     * its life.
     */
    private Context mContext;
    private SignInListener mSignInListener;
    private String mCampaignCodeCached;
    private String mGameCodeCached;
    private String mGoogleWebClientId;

    public interface SignInListener {
        /** userInfo: JSON with accessToken, refreshToken, id and userName */
        void onSignIn(String userInfo);
    }

    public static synchronized LoginService getInstance() {
        if (mInstance == null) {
            mInstance = new LoginService();
        }
        return mInstance;
    }

    public void Init(Activity activity) {
        mContext = activity.getApplicationContext();
    }

    public void setSignInListener(SignInListener listener) { mSignInListener = listener; }

    public void setCampaignCodeCached(String campaignCode) { mCampaignCodeCached = campaignCode; }

    public String getCampaignCodeCached() { return mCampaignCodeCached; }

    public void setGameCodeCached(String gameCode) { mGameCodeCached = gameCode; }

    public String getGameCodeCached() { return mGameCodeCached; }

    public void setGoogleWebClientId(String googleWebClientId) { mGoogleWebClientId = googleWebClientId; }

    /**
     * True once a sign-in has stored a refresh token; Clean makes it false again.
     */
    public boolean HasRefreshToken() {
        return GetPreferences(mContext).getString(REFRESH_TOKEN, null) != null;
    }

    public String getCurrentToken() {
        return GetPreferences(mContext).getString(ACCESS_TOKEN, null);
    }

    public void AutoLogin(Context context, NetworkService.AutoLoginCallback callback) {
        // With no stored token, an empty string is still sent instead of skipping the call;
        // callers can check HasRefreshToken first.
        String refreshToken = GetPreferences(context).getString(REFRESH_TOKEN, "");
        NetworkService.getInstance().RefreshToken(refreshToken, new NetworkService.AutoLoginCallback() {
            @Override
            public void onSuccess(String response) {
                // Ends like a sign-in on LoginActivity, so the listener gets the new access token.
                SignInSuccess(context, response);
                // Runs after SignInSuccess, so the new tokens are already stored when the caller
                // hears of them.
                callback.onSuccess(response);
            }

            @Override
            public void onError(int error) {
                Log.e(TAG, "AutoLogin error: " + error);
                callback.onError(error);
            }
        });
    }

    /** stores the tokens of userInfo and tells the sign-in listener */
    void SignInSuccess(Context context, String userInfo) {
        try {
            JSONObject json = new JSONObject(userInfo);
            // apply writes to disk later, but getString on the same preferences sees the new
            // values at once.
            GetPreferences(context).edit()
                    .putString(ACCESS_TOKEN, json.getString(ACCESS_TOKEN))
                    .putString(REFRESH_TOKEN, json.getString(REFRESH_TOKEN))
                    .apply();
        } catch (Exception e) {
            // A reply lacking either token throws before apply, so neither token is stored and the
            // old ones stay.
            Log.e(TAG, "SignInSuccess: " + e);
        }
        // Runs even when the tokens could not be stored.
        mSignInListener.onSignIn(userInfo);
    }

    public void getCurrentUserInfo(String accessToken, NetworkService.GetUserInfoCallback callback) {
        NetworkService.getInstance().GetUserInfo(accessToken, callback);
    }

    public void Clean(Context context) {
        // The listener is not told; only HasRefreshToken and getCurrentToken change, then giving
        // false and null.
        GetPreferences(context).edit().remove(ACCESS_TOKEN).remove(REFRESH_TOKEN).apply();
    }

    private SharedPreferences GetPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}

/*
 * Sets up rewarded-video ads, analytics, login and referral services for the game, and relays
 * their outcomes to the game layer as string messages through SDKManager.javaSendMessageToUnity.
 * NFTADSInit must run first: it stores the activity, initialises LibHelper and NetworkService,
 * registers the IronSource listeners, starts IronSource and AppsFlyer, and caches in LoginService
 * the campaign and game codes that the referral and event methods read back later. The Firebase
 * and AppsFlyer logging helpers all reach their services through LibHelper, so they also depend on
 * that initialisation. Access tokens are read from LoginService at call time and never stored
 * here.
 */
package com.rentetor.sgmyadapter;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bz.idolworld.library.FirebaseService;
import com.bz.idolworld.library.LibHelper;
import com.dalnevio.bzloginmodule.LoginService;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.calretec.core.network.NetworkService;
import com.calretec.messaging.RofiMessagingHelper;
import com.calretec.referral.RofiReferralHelper;
import com.rentetor.bridge.SDKManager;
import com.rentetor.sdk.util.ResourceUtil;
import com.rentetor.multisdklibrary.sdk.utils.UniuSDkLoger;
import com.rentetor.sdk.DDianleSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Used as a single shared object through getSDKInterface, while NFTRequestEventData and
 * NFTClaimEventReward are static and need no instance.
 */
public class NFTIDSCollection {
    String TAG = "NFTIDSCollection";
    /**
     * Static, so the activity most recently passed to NFTADSInit, OnResume or OnPause is shared by
     * every caller in the process.
     */
    public static Activity mActivity = null;

    private static NFTIDSCollection nftidsCollection = null;

    /**
     * Creates the instance lazily on the first call and returns the stored object once it exists.
     */
    public static NFTIDSCollection getSDKInterface() {
        if (nftidsCollection == null) {
            synchronized (NFTIDSCollection.class) {
                nftidsCollection = new NFTIDSCollection();
            }
        }
        return nftidsCollection;
    }

    /**
     * The order matters: LibHelper is initialised before its Firebase and AppsFlyer services are
     * used, and the LoginService codes are cached before any referral call can read them.
     */
    public void NFTADSInit(Activity activity) {
        mActivity = activity;
        LibHelper.getInstance().Init(mActivity);
        NetworkService.getInstance().Init(mActivity);

        // Both keys come from string resources looked up by name through ResourceUtil, so
        // resources with these names must exist in the app.
        String ironSourceAppKey = activity.getResources().getString(ResourceUtil.getStringId(mActivity, "ironsource_app_key"));
        String appsFlyerDevKey = activity.getResources().getString(ResourceUtil.getStringId(mActivity, "appflyer_dev_key"));
        // For each non-null impression, logs a Firebase ad_impression event with network, ad unit,
        // instance name and revenue, with the currency fixed to USD, then logs an AppsFlyer event;
        // a null impression is ignored.
        IronSource.addImpressionDataListener(new ImpressionDataListener() {
            @Override
            public void onImpressionSuccess(ImpressionData impressionData) {
                if (impressionData != null) {
                    Bundle params = new Bundle();
                    params.putString("ad_platform", "ironSource");
                    params.putString("ad_source", impressionData.getAdNetwork());
                    params.putString("ad_format", impressionData.getAdUnit());
                    params.putString("ad_unit_name", impressionData.getInstanceName());
                    params.putString("currency", "USD");
                    params.putDouble("value", impressionData.getRevenue());
                    LibHelper.getInstance().getmFirebaseService().LogEvent("ad_impression", params);
                    //appsflyer
                    LogEventAfflyer("af_rewarded_ad_displayed");
                }
            }
        });

        // Maps rewarded-video events to codes on the NFTInGameAdsButtonCallBack channel: "1" when
        // the ad opens, "0" when the reward is granted, "2" when it closes; availability changes,
        // show failures and clicks send nothing.
        IronSource.setLevelPlayRewardedVideoListener(new LevelPlayRewardedVideoListener() {
            @Override
            public void onAdAvailable(AdInfo adInfo) {

            }

            @Override
            public void onAdUnavailable() {

            }

            @Override
            public void onAdOpened(AdInfo adInfo) {
                //打开广告
                UniuSDkLoger.e(TAG, "广告打开 ");
                SDKManager.javaSendMessageToUnity("NFTInGameAdsButtonCallBack", "1");
            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {

            }

            @Override
            public void onAdClicked(Placement placement, AdInfo adInfo) {

            }

            @Override
            public void onAdRewarded(Placement placement, AdInfo adInfo) {
                //激励广告
                UniuSDkLoger.e(TAG, "广告观看完成 ");
                SDKManager.javaSendMessageToUnity("NFTInGameAdsButtonCallBack", "0");
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                //广告被关闭
                SDKManager.javaSendMessageToUnity("NFTInGameAdsButtonCallBack", "2");
                //激励广告
                UniuSDkLoger.e(TAG, "广告被关闭 ");
            }
        });

        // Initialises only the rewarded-video ad unit, and the completion callback only writes a
        // debug log line.
        IronSource.init(mActivity, ironSourceAppKey, () -> Log.d("AdsService", "onInitializationComplete"), IronSource.AD_UNIT.REWARDED_VIDEO);
        IntegrationHelper.validateIntegration(activity);
        LibHelper.getInstance().InitAppflyer(appsFlyerDevKey, true);
        //init user service in game
        LoginService.getInstance().Init(mActivity);
        // The campaign and game codes cached here are what RefCheckIn, JoinCampaign and
        // NFTRequestEventData read back, so those calls depend on this step having run.
        LoginService.getInstance().setCampaignCodeCached(mActivity.getResources().getString(ResourceUtil.getStringId(mActivity, "campaign_code")));
        LoginService.getInstance().setGameCodeCached(mActivity.getResources().getString(ResourceUtil.getStringId(mActivity, "game_code")));
        LoginService.getInstance().setGoogleWebClientId("YOUR_GOOGLE_WEB_CLIENT_ID");
        // On sign-in, the user info string is parsed as JSON and its accessToken is handed to
        // DDianleSDK.getUserInfo; any exception, such as malformed JSON or a missing accessToken
        // key, reports failure through DDianleSDK's mLoginCallback instead.
        LoginService.getInstance().setSignInListener(userInfo -> {
            UniuSDkLoger.e("logincallback","On Login Success");
            // 成功回调数据:
            try {
                JSONObject jsonObject = new JSONObject(userInfo);
                String accessToken = jsonObject.getString("accessToken");
                DDianleSDK.getInstance().getUserInfo(accessToken);
            } catch (Exception e) {
                e.printStackTrace();
                UniuSDkLoger.e("userinfo","User info error: ");
                DDianleSDK.getInstance().mLoginCallback.loginFailed();
            }
        });
       
        //日志设置，正式服设置为false
        NetworkService.getInstance().SetDebug(false);
        RofiMessagingHelper.getInstance().Init();
        //设置gamecode
        NetworkService.getInstance().SetGamecode(mActivity.getResources().getString(ResourceUtil.getStringId(mActivity, "game_code")));

        // The Firebase app id arrives asynchronously and is copied to NetworkService only on
        // success; errors are ignored, and the whole step is skipped when LibHelper has no
        // Firebase service.
        if (LibHelper.getInstance().getmFirebaseService() != null) {
            LibHelper.getInstance().getmFirebaseService().GetFirebaseAppId(new FirebaseService.OnGetFirebaseAppIdCallback() {
                @Override
                public void onSuccess(String appInstanceId) {
                    NetworkService.getInstance().SetFirebaseId(appInstanceId);
                }

                @Override
                public void onError(int i) {

                }
            });

        }
        // The AppsFlyer id is read synchronously and copied to NetworkService only when the
        // AppsFlyer service exists.
        if (LibHelper.getInstance().getmAppflyerService() != null) {
            NetworkService.getInstance().SetAppflyerId(LibHelper.getInstance().getmAppflyerService().GetAppflyerId());
        }

        // The runtime notification permission exists only from API 33 (TIRAMISU), so older
        // versions skip this; on newer ones the request is made only when not yet granted, and
        // request code 1125 identifies its result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 检查 POST_NOTIFICATIONS 权限
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {

                // 请求权限
                ActivityCompat.requestPermissions(mActivity,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1125);
            }
        }
    }

    /**
     * Refreshes the shared activity and forwards the resume to IronSource; OnPause below does the
     * same for pausing.
     */
    public void OnResume(Activity activity) {
        mActivity = activity;
        IronSource.onResume(mActivity);
    }

    public void OnPause(Activity activity) {
        mActivity = activity;
        IronSource.onPause(mActivity);
    }

    /**
     * Answers on NFTIsShowAdsCallback with "0" when an ad is available and "1" when not, and logs
     * the AppsFlyer event only in the available case.
     */
    public void IsRewardedVideoAvailable() {
        Log.d("AdsService", "IsRewardedVideoAvailable");
        if (IronSource.isRewardedVideoAvailable()) {
            UniuSDkLoger.e(TAG, "广告可用");
            SDKManager.javaSendMessageToUnity("NFTIsShowAdsCallback", "0");
            LogEventAfflyer("af_rewarded_api_called");
        } else {
            UniuSDkLoger.e(TAG, "广告不可用");
            SDKManager.javaSendMessageToUnity("NFTIsShowAdsCallback", "1");
        }
    }

    /**
     * The AppsFlyer event is logged right after the show request; the ad's outcome arrives later
     * through the rewarded-video listener registered in NFTADSInit.
     */
    public void ShowVideoAds() {

        UniuSDkLoger.e(TAG, "广告调用");
        Log.d("AdsService", "ShowAds");
        IronSource.showRewardedVideo();
        LogEventAfflyer("af_rewarded_ad_eligible");
    }


    /**
     * Logs the named Firebase event with an empty parameter bundle.
     */
    public void LogEventFirebase(String eventname) {
        Bundle params = new Bundle();
        LibHelper.getInstance().getmFirebaseService().LogEvent(eventname, params);
    }

    /**
     * Logs the named AppsFlyer event with an empty parameter map.
     */
    public void LogEventAfflyer(String eventname) {
        Map<String, Object> params = new HashMap<>();
        LibHelper.getInstance().getmAppflyerService().LogEvent(eventname, params);
    }

    /**
     * level must be a decimal integer string, e.g. "12" is stored as the int 12; anything else
     * makes Integer.valueOf throw NumberFormatException.
     */
    public void LogEventFirebaeLevel(String eventname, String level) {
        Bundle params = new Bundle();
        params.putInt("level", Integer.valueOf(level));
        LibHelper.getInstance().getmFirebaseService().LogEvent(eventname, params);
    }

    /**
     * Builds a Firebase purchase event: the int value is widened to double, and the product id and
     * name go into a nested items bundle; SGMYAdapter.submitData calls this with the price already
     * divided by 100.
     */
    public void LogEventFirebaePay(String currency, int value, String orderID, String productID, String productName) {
        Bundle params = new Bundle();
        Bundle items = new Bundle();
        params.putString("currency", currency);
        params.putDouble("value", value);
        params.putString("transaction_id", orderID);
        items.putString("item_id", productID);
        items.putString("item_name", productName);
        params.putBundle("items", items);
        LibHelper.getInstance().getmFirebaseService().LogEvent("purchase", params);
    }

    /**
     * value is parsed with Double.valueOf, so "2.5" becomes 2.5 and a non-numeric string throws;
     * itemname must not be null, and an empty itemname leaves item_name out of the event.
     */
    public void LogEventFirebaeVirtualCurrency(String eventname, String currencyName, String value, String itemname) {
        Bundle params = new Bundle();
        params.putString("virtual_currency_name", currencyName);
        params.putDouble("value", Double.valueOf(value));
        if (!itemname.isEmpty()) {
            params.putString("item_name", itemname);

        }
        LibHelper.getInstance().getmFirebaseService().LogEvent(eventname, params);
    }

    /**
     * Same level parsing as the Firebase variant, but the boxed Integer goes into the AppsFlyer
     * parameter map.
     */
    public void LogEventAfflyerLevel(String eventname, String level) {
        Map<String, Object> params = new HashMap<>();
        params.put("level", Integer.valueOf(level));
        LibHelper.getInstance().getmAppflyerService().LogEvent(eventname, params);
    }


    //referral code
    public void RefCheckIn(String refCode) {
        // Sends the cached game and campaign codes with the current token; the response or error
        // text is passed unchanged to NFTPutCodeCallBack or NFTPutCodeErrCallBack.
        String gameCode = LoginService.getInstance().getGameCodeCached();
        String capaignCode = LoginService.getInstance().getCampaignCodeCached();
        UniuSDkLoger.e(TAG, "RefCheckIn start");
        RofiReferralHelper.getInstance().RequestCheckInRefCode(GetCurrentAccessToken(),
                capaignCode, gameCode, refCode, new RofiReferralHelper.CheckInCallback() {
                    @Override
                    public void onSuccess(String response) {
                        UniuSDkLoger.e(TAG, "RefCheckIn onSuccess:" + response);
                        SDKManager.javaSendMessageToUnity("NFTPutCodeCallBack", response);
                    }

                    @Override
                    public void onError(String error) {
                        UniuSDkLoger.e(TAG, "RefCheckIn onError:" + error);
                        SDKManager.javaSendMessageToUnity("NFTPutCodeErrCallBack", error);
                    }
                });
    }

    //招募码申请
    public void JoinCampaign() {
        String capaignCode = LoginService.getInstance().getCampaignCodeCached();
        String gameCode = LoginService.getInstance().getGameCodeCached();
        String accessToken = LoginService.getInstance().getCurrentToken();
        UniuSDkLoger.e(TAG, "JoinCampaign start");
        // Requests a referral link for the cached campaign; the returned data or error text goes
        // unchanged to NFTGetCodeSuccess or NFTGetCodeError.
        RofiReferralHelper.getInstance().JoinCampaign(accessToken, capaignCode, new RofiReferralHelper.RefLinkCallback() {
            @Override
            public void onSuccess(String refLinkData) {
                UniuSDkLoger.e(TAG, "refLinkData:" + refLinkData);
                SDKManager.javaSendMessageToUnity("NFTGetCodeSuccess", refLinkData);
            }

            @Override
            public void onError(String error) {
                UniuSDkLoger.e(TAG, "NFTGetCodeError:" + error);
                SDKManager.javaSendMessageToUnity("NFTGetCodeError", error);
            }
        });
    }

    /**
     * Reads the token from LoginService on every call.
     */
    public String GetCurrentAccessToken() {
        return LoginService.getInstance().getCurrentToken();
    }

    /**
     * Hands the code to RofiReferralHelper's cache; nothing is kept in this class.
     */
    public void SetRefCodeCached(String str) {
        RofiReferralHelper.getInstance().SetRefCodeToCache(str);
    }

    /**
     * Needs no instance but still relies on the game code cached by NFTADSInit; an error status is
     * sent as its decimal text, e.g. 404 becomes "404".
     */
    public static void NFTRequestEventData() {
        String accessToken = LoginService.getInstance().getCurrentToken();
        String gameCode = LoginService.getInstance().getGameCodeCached();
        RofiReferralHelper.getInstance().GetSpecialEventData(accessToken, gameCode, new RofiReferralHelper.GetEventCallback() {
            @Override
            public void onSuccess(String data) {
                UniuSDkLoger.e("NFTRequestEventData", data);
                SDKManager.javaSendMessageToUnity("NFTEventData", data);
            }

            @Override
            public void onError(int statusCode) {
                SDKManager.javaSendMessageToUnity("NFTEventDataErr", "" + statusCode);
            }
        });
    }

    /**
     * Claims the reward for eventId with the current token and forwards the reward data or error
     * message unchanged.
     */
    public static void NFTClaimEventReward(String eventId) {
        String accessToken = LoginService.getInstance().getCurrentToken();
        RofiReferralHelper.getInstance().ClaimEventReward(accessToken, eventId, new RofiReferralHelper.ClaimRewardCallback() {
            @Override
            public void onSuccess(String rewardData) {
                SDKManager.javaSendMessageToUnity("NFTOnClaimEventReward", rewardData);
            }

            @Override
            public void onError(String errorMessage) {
                SDKManager.javaSendMessageToUnity("NFTOnClaimEventRewardErr", errorMessage);
            }
        });
    }
}

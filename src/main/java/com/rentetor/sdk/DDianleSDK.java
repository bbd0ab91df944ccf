/*
 * A process-wide singleton that fronts login, sharing, payment and config loading for the host
 * game. init must run first. It stores the Activity that later calls use for intents, resources
 * and toasts, and it sets the flag that login, logout and Pay check. It also loads the
 * multi-language strings and starts the getSDKApi request that fills Constant's Google product and
 * amount maps. login either auto-logs in with a stored refresh token or opens LoginActivity, and
 * getUserInfo turns the account reply into a UserInfoModel handed to the stored LoginCallback. Pay
 * resolves the game product id to a Google product id through those maps before handing off to
 * GooglePay.
 */
package com.rentetor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.dalnevio.bzloginmodule.LoginActivity;
import com.dalnevio.bzloginmodule.LoginService;
import com.calretec.core.network.NetworkService;
import com.rentetor.bridge.bean.RoleInfoBean;
import com.rentetor.multisdklibrary.sdk.utils.SDKUtils;
import com.rentetor.multisdklibrary.sdk.utils.UniuSDkLoger;
import com.rentetor.sdk.application.UniuApplication;
import com.rentetor.sdk.bean.LanguageBean;
import com.rentetor.sdk.bean.OrderInfo;
import com.rentetor.sdk.bean.UserInfoModel;
import com.rentetor.sdk.callback.LoginCallback;
import com.rentetor.sdk.callback.PayTdCallback;
import com.rentetor.sdk.callback.ShareCallback;
import com.rentetor.sdk.constants.Constant;
import com.rentetor.sdk.thrid.google.GooglePay;
import com.rentetor.sdk.thrid.google.GoogleSupplementPay;
import com.rentetor.sdk.util.ResourceUtil;
import com.rentetor.sdk.util.SharedPreferencesUtil;
import com.rentetor.sdk.util.StringUtil;
import com.rentetor.sdk.util.okhttp.HandleResultListener;
import com.rentetor.sdk.util.okhttp.OkHttpUtil;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName: DDianleSDK
 * @Description:
 */
public class DDianleSDK {
    /**
     * The Activity passed to init; null until then, and used as the Context for intents,
     * preferences, resources and the HTTP request.
     */
    private Activity mContext;
    public boolean clickSwitch = false;
    public boolean dismissFloatCircle = false;
    public LoginCallback mLoginCallback;
    public static String TAG = DDianleSDK.class.getSimpleName();
    /**
     * Language code as a decimal string, parsed by LanguageBean.getLanguage; "0" selects the
     * Chinese table until login stores the caller's locale.
     */
    public String localeLanguage = "0";
    /**
     * Set by init and never cleared; login, logout and Pay return silently while it is false.
     */
    private boolean inited = false;//是否初始化
    public static DDianleSDK mInstance;
    public int currentUserType = 1;
    public String updateToken = "";
    /**
     * Filled only by a successful getUserInfo reply; null before that, and logout does not reset
     * it.
     */
    UserInfoModel mUserInfoModel = null;

    public UserInfoModel getUserInfo() {
        return mUserInfoModel;
    }

    /**
     * 谷歌价格集合
     */
    public Map<String, String> mSkuDetailMap;

    /**
     * Lazily creates the single instance; synchronized so two threads calling it first cannot both
     * construct one.
     */
    public static synchronized DDianleSDK getInstance() {
        if (mInstance == null) {
            mInstance = new DDianleSDK();
        }
        return mInstance;
    }

    /**
     * 初始化
     *
     * @param activity
     */
    public void init(Activity activity) {
        // Stored before the asset read and the network request, both of which need it as a
        // Context.
        mContext = activity;
        inited = true;
        LanguageBean.initLangeageBean(StringUtil.getAssetConfigs(mContext, "globalizationLang.json"));//多语言
        // Asynchronous, so Pay shows the product-list toast until this request has filled both
        // Constant maps.
        getSDKApi();

    }

    public void onActivityResult(int request, int response, Intent data) {

    }

    public void onDestory() {
    }

    /**
     * 登录：有刷新token时自动登录，否则打开登录页
     */

    public void login(String locale, LoginCallback callback) {
        // Returns without touching the callback when init has not run, so the caller gets no reply
        // at all.
        if (!inited) return;
        Log.e(TAG, "begin login,locale->" + locale);
        UniuSDkLoger.e(TAG, "begin login,locale->" + locale);
        localeLanguage = locale;
        // Stored before either login path so that getUserInfo and logout can reach it later.
        mLoginCallback = callback;
        // locale must parse as an integer; otherwise setLanfuageConfig throws
        // NumberFormatException before any login starts.
        LanguageBean.setLanfuageConfig(locale, mContext);

        //判断是否刷新token 如果有进行刷新，没有进入登陆页
        if(LoginService.getInstance().HasRefreshToken())
        {
            // Auto-login runs with the application context, and only its failure falls back to the
            // login screen; the success branch here only logs the reply.
            LoginService.getInstance().AutoLogin(UniuApplication.app,new NetworkService.AutoLoginCallback() {
                @Override
                public void onSuccess(String response) {
                    UniuSDkLoger.e("AutoLogin:", response);
                }
                @Override
                public void onError(int error) {
                    //登陆页面登录
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            });

        }else {
            //从登陆页面登录
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        }
    }

    // 获取用户信息
    public void getUserInfo(final String accessToken) {
        // A reply must carry code 0 and data.id/data.userName to reach loginSuccess; a non-zero
        // code or a parse error calls loginFailed. mLoginCallback is read
        // from the singleton, so login must have set it.
        LoginService.getInstance().getCurrentUserInfo(accessToken, new NetworkService.GetUserInfoCallback() {
            @Override
            public void onSuccess(String response) {
                String userId;
                String userName;
                try {
                    // Example: {"code":0,"data":{"id":"42","userName":"a"}} yields a model with
                    // UId "42", user name "a" and the given token; a missing id or userName throws
                    // JSONException and goes to loginFailed.
                    JSONObject jsonResponse = new JSONObject(response);
                    int code = jsonResponse.getInt("code");
                    if (code == 0) {
                        JSONObject data = jsonResponse.getJSONObject("data");
                        userId = data.getString("id");
                        userName = data.getString("userName");

                        UniuSDkLoger.e("userinfo", "User info Success: " + response);
                        // Replaces any model left from an earlier login.
                        mUserInfoModel = new UserInfoModel();
                        mUserInfoModel.setUserName(userName);
                        mUserInfoModel.setUId(userId);
                        mUserInfoModel.setAccessToken(accessToken);

                        DDianleSDK.getInstance().mLoginCallback.loginSuccess(mUserInfoModel);

                    } else {
                        DDianleSDK.getInstance().mLoginCallback.loginFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // This catch also covers an exception thrown from inside loginSuccess, which
                    // then leads to loginFailed as well.
                    DDianleSDK.getInstance().mLoginCallback.loginFailed();
                }

            }

            @Override
            public void onError(String response) {
                UniuSDkLoger.e("userinfo", "User info error: " + response);
                DDianleSDK.getInstance().mLoginCallback.loginFailed();

            }
        });
    }

    //分享
    public void facebookShare(short type, String desc, final ShareCallback callback) {
        // The text goes to the share sheet; it fails when no app can take plain text.
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, desc);
        try {
            // Querying first means startActivity is only reached when some activity can handle the
            // intent.
            if (mContext.getPackageManager().queryIntentActivities(send, 0).isEmpty()) {
                callback.shareFailed();
            } else {
                mContext.startActivity(Intent.createChooser(send, null));
                // Success is reported as soon as the chooser opens; whether the user completes a
                // share is not known here.
                callback.shareSuccess();
            }
        } catch (Exception e) {
            UniuSDkLoger.e(TAG, "share fail:" + e);
            callback.shareFailed();
        }
    }

    /**
     * 登出
     */
    public void logout() {
        if (!inited) return;
        // Stored login state is cleared with the application context whether or not a callback was
        // set.
        LoginService.getInstance().Clean(UniuApplication.app);
        // updateToken is reset only when a callback exists, inside this branch.
        if (mLoginCallback != null) {
            mLoginCallback.logout();
            updateToken = "";
        }
    }

    /**
     * 支付
     *
     * @param orderInfo 订单信息
     * @param callback  回调
     */
    public void Pay(OrderInfo orderInfo, int payType, PayTdCallback callback) {
        // Before init this only logs and returns; the callback is not invoked on any of the early
        // returns below.
        if (!inited) {
            UniuSDkLoger.e(TAG, "begin uniu pay");
            return;
        }
        if (mContext == null) {
            UniuSDkLoger.e(TAG, "pay fail,activity is null");
            return;
        }
        // Both maps come from getSDKApi; until that reply is parsed, the player sees the
        // GoogleProductList string resource instead.
        if (Constant.getgooglePayMap() == null || Constant.getgoogleAmountMap() == null) {
            Toast.makeText(mContext, mContext.getResources().getString(ResourceUtil.getStringId(mContext, "GoogleProductList")), Toast.LENGTH_LONG).show();
            return;
        }
        // Example: a map entry uniugoodsid "1001" to googleid "gem_01" sets "gem_01" on the order;
        // a product id absent from the map sets null.
        String googleProductId = Constant.getgooglePayMap().get(orderInfo.getProductId());
        orderInfo.setGoogleProductId(googleProductId);
        GooglePay.getInstance().pay(mContext, orderInfo, callback);
    }

    /**
     * 返回初始化时传入的Activity
     *
     * @return
     */
    public Context getContext() {
        return mContext;
    }

    public void SetBillServer(String ServerUrl) {
        // An empty URL is ignored. After saving, the Retrofit client is built from the stored URL,
        // and only once, since it is cached after the first build.
        if (!ServerUrl.isEmpty()) {
            SharedPreferencesUtil.saveValue(mContext, "AndroidBillServer", ServerUrl);
            UniuApplication.BillServerRetrofitInstance();
        }
    }


    public String GetBillServer() {
        // Reads the "uniuftp" value through SDKUtils.getMetaData rather than the preference saved
        // by SetBillServer.
        return SDKUtils.getMetaData(mContext, "uniuftp");
    }


    public void SendGame(RoleInfoBean roleInfo) {
        OrderInfo orderInfo = new OrderInfo();
        // Order id is the current epoch milliseconds, a dash and a number from 10 to 99, since
        // nextInt(90) gives 0 to 89 before the +10; e.g. 1700000000000-57.
        String uuid = System.currentTimeMillis() + "-" + (new Random().nextInt(90) + 10);
        orderInfo.setCpOrderId(uuid);
        orderInfo.setProductName("钻石");
        orderInfo.setAccountId(roleInfo.getAccountId());
        orderInfo.setServerId("" + roleInfo.getServerId());
        orderInfo.setServerName(roleInfo.getServerName());
        orderInfo.setRoleId("" + roleInfo.getRoleId());
        orderInfo.setExtString("");
        orderInfo.setDeviceId(roleInfo.getDevideId());

        // The order carries role and device data but no product id or amount, and goes to the
        // supplement payment flow with the init Activity.
        GoogleSupplementPay.getInstance().SupplementPay(mContext, orderInfo);
    }

    public void getSDKApi() {
        OkHttpUtil okHttpUtil = OkHttpUtil.getInstance();
        okHttpUtil.doGet(mContext, Constant.GETSDKAPI, null, new HandleResultListener() {
            @Override
            public void onSuccess(String body) {
                try {
                    UniuSDkLoger.e(TAG, "response:" + body);
                    // The body is URL-decoded as UTF-8 before JSON parsing.
                    String response = URLDecoder.decode(body, "utf-8");
                    JSONObject jsonObject = new JSONObject(response);
                    // Each field is read as a string and parsed again below as a JSONArray of
                    // objects.
                    String payMap = jsonObject.getString("googlePayMap");
                    String amountMap = jsonObject.getString("googleAmountMap");
                    UniuSDkLoger.e("Application", "payMap:" + payMap);
                    UniuSDkLoger.e("Application", "payamountMap:" + amountMap);

                    JSONArray payArray = new JSONArray(payMap);
                    JSONArray payamountjArray = new JSONArray(amountMap);

                    Map<String, String> googlepayMap = new HashMap<>();
                    Map<String, String> googleamountMap = new HashMap<>();

                    // Maps game product id to Google product id; a later duplicate uniugoodsid
                    // overwrites an earlier one.
                    for (int i = 0; i < payArray.length(); i++) {

                        JSONObject object = payArray.getJSONObject(i);
                        googlepayMap.put(object.getString("uniugoodsid"), object.getString("googleid"));
                    }


                    // Maps Google product id to its amount string, keyed the same way Pay's
                    // looked-up id would be.
                    for (int i = 0; i < payamountjArray.length(); i++) {

                        JSONObject object = payamountjArray.getJSONObject(i);

                        googleamountMap.put(object.getString("googleid"), object.getString("googleamount"));
                    }

                    // Both maps are assigned only after both arrays parse, so any parse error
                    // leaves the previous maps, null at first, in place.
                    Constant.googlePayMap = googlepayMap;
                    Constant.googleAmountMap = googleamountMap;

                    UniuSDkLoger.e("Application", "googlePayMap:" + Constant.googlePayMap.toString());
                    UniuSDkLoger.e("Application", "googleAmountMap:" + Constant.googleAmountMap.toString());


                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "ftpsdkapi文件解析失敗！！！！！");
                }
            }

            @Override
            public void onFailure(int errorCode, Object strMsg) {
                // On failure the Constant maps stay as they were, so Pay keeps refusing with the
                // toast if they were never loaded.
                Log.e(TAG, "没有请求到ftpsdkapi文件！！！！！" + errorCode + ":" + strMsg.toString());

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void fbEvent(int type) {

    }

    public void fbEventDouble(int type, double doubleValue) {

    }

}

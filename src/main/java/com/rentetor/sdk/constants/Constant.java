/*
 * Holds SDK-wide constants and two lookup maps for Google Play products. The payment URL is read
 * once, when the class is first initialized. The two maps are assigned from outside this class.
 * Their getters ask the SDK for its API data when a map is still null, but return whatever the
 * field holds afterwards. Nested classes group string and int codes for third-party logins,
 * auto-login types, login types, message types and analytics events.
 */
package com.rentetor.sdk.constants;

import com.rentetor.multisdklibrary.sdk.utils.SDKUtils;
import com.rentetor.multisdklibrary.sdk.utils.UniuSDkLoger;
import com.rentetor.sdk.DDianleSDK;

import java.util.Map;

public class Constant {

    /**
     * Evaluated once during class initialization, so DDianleSDK must already hold its context the
     * first time any member of Constant is touched. The value is the "uniupayurl" metadata read
     * through SDKUtils.
     */
    public static final String GETSDKAPI = SDKUtils.getMetaData(DDianleSDK.getInstance().getContext(), "uniupayurl");
    public final static int ACCOUNT_HISTORY_MAX = 6;//保存在历史记录的最大的账号的数量

    /**
     * Maps the game's product keys to Google Play product IDs. GooglePay sends the values to Play
     * as product IDs and stores the returned details under the matching keys.
     */
    public static Map<String, String> googlePayMap = null;

    /**
     * When the map is unset, this logs and calls getSDKApi, then reads the field again. The result
     * stays null unless that call, or another thread, has assigned the map by then.
     */
    public static Map<String, String> getgooglePayMap() {
        if (googlePayMap == null) {
            UniuSDkLoger.e("GooglePay", "googlePayMap is null ");
            DDianleSDK.getInstance().getSDKApi();
        }
        return googlePayMap;
    }

    /**
     * Keyed by Google product ID. GooglePay looks up a purchase's SKU here to fill the amount into
     * the lost-order tip.
     */
    public static Map<String, String> googleAmountMap = null;

    public static Map<String, String> getgoogleAmountMap() {
        if (googleAmountMap == null) {
            UniuSDkLoger.e("GooglePay", "googleAmountMap is null ");
            DDianleSDK.getInstance().getSDKApi();
        }
        return googleAmountMap;
    }

    public class SGMYPayConstants {
        public static final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    }

    public class GgPayConstants {
        public static final String SECRETKEY = "YOUR_SECRET_KEY";
    }

    public class THRIDCONST {
        public static final String GG = "GOOGLE";
        public static final String FB = "FACKBOOK";
    }

    public class AutoLoginType {
        public static final String LOGIN_GG = "gglogin";
        public static final String LOGIN_FB = "fblogin";
        public static final String LOGIN_SDK = "sdklogin";
        public static final String LOGIN_QQ = "qqlogin";
        public static final String LOGIN_WX = "wxlogin";
    }

    public class LoginType {
        public static final int LOGIN_TYPE_UNIU = 1;
        public static final int LOGIN_TYPE_SINA = 3;
        public static final int LOGIN_TYPE_WX = 5;
        public static final int LOGIN_TYPE_QQ = 6;
        public static final int LOGIN_TYPE_FB = 4;
        public static final int LOGIN_TYPE_GG = 5;
        public static final int LOGIN_TYPE_GUEST = 50;
    }

    public class MessageType {
        public static final int MSG_QQ = 0;  //qq登录的标志
        public static final int MSG_WX = 1; //微信登录的标志
        public static final int MSG_FB = 2; //FB登录的标志
        public static final int MSG_GG = 3; //谷歌登录的标志
    }

    public class FBEVENTENUM {
        /** 启动游戏 */
        public static final int OPEN_GAME = 1;
        /** 开始下载 */
        public static final int BEGIN_DOWNLOAD = 2;
        /** 下载完成 */
        public static final int DOWNLOAD_SUCCESS = 3;
        /** 账号注册成功 */
        public static final int ACCOUNT_REGIST_SUCCESS = 4;
        /** 点击登录按钮 */
        public static final int CLICK_LOGIN_BUTTON = 5;
        /** 点击创建角色 */
        public static final int CLICK_CREATE_ROLE = 6;
        /** 登录成功 */
        public static final int LOGIN_SUCCESS = 7;
        /** 点击完成新手教程 */
        public static final int COMPLETE_NOVICE_TUTORIAL = 8;
        /** 支付成功 */
        public static final int PAYMENT_SUCCESS = 9;
    }


}

/*
 * Implements the SDK interface by passing calls from Unity to the MultiSdkFunction singleton, and
 * routes the SDK's numbered callbacks back to named Unity methods through
 * SDKManager.javaSendMessageToUnity. init must run first: it stores UnityPlayer.currentActivity,
 * which login, setUserInfo and logout pass on, and it installs the listener that produces every
 * Unity callback. pay and setUserInfo turn the JSON sent from Unity into PayParams and
 * RoleInfoBean objects before handing them on.
 */
package com.rentetor.bridge;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;
import com.rentetor.bridge.bean.PayParams;
import com.rentetor.bridge.bean.RoleInfoBean;
import com.rentetor.bridge.inface.SDKInterface;
import com.rentetor.multisdklibrary.sdk.MultiSDK;
import com.rentetor.multisdklibrary.sdk.MultiSdkFunction;
import com.rentetor.multisdklibrary.sdk.utils.UniuSDkLoger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

public class SDKInterfaceImpl implements SDKInterface {
    /**
     * Null until init runs; it is set nowhere else.
     */
    private Activity mContext;
    /***
     * 初始化SDK，并设置回调
     */
    @Override
    public void init() {

        UniuSDkLoger.e("BridgeLayer", "==初始化==");
        mContext = UnityPlayer.currentActivity;
        // Codes that have no case here, such as 16, are dropped without any message to Unity.
        MultiSDK.getInstance().setSDKListener((code, result)->{
            switch (code) {
                // Codes 3 and 4 both reach the same Unity method with the result unchanged, so
                // Unity can only tell them apart by the result text.
                case 3:
                    SDKManager.javaSendMessageToUnity("LoginCallback", result);
                    break;
                case 4:
                    SDKManager.javaSendMessageToUnity("LoginCallback", result);
                    break;
                // Codes 7, 8 and 9 share PayCallback with the raw result; code 10 below also uses
                // PayCallback but changes its payload.
                case 7:
                    SDKManager.javaSendMessageToUnity("PayCallback", result);
                    break;
                case 8:
                    SDKManager.javaSendMessageToUnity("PayCallback", result);
                    break;
                case 9:
                    SDKManager.javaSendMessageToUnity("PayCallback", result);
                    break;
                // Code 10 forwards the result JSON with "state" set to "paying", so Unity can tell
                // it apart from other PayCallback messages; a result that is not JSON is sent as
                // "state" alone.
                case 10:
                    JSONObject info = null;
                    try {
                        // put replaces any existing "state" key, so a result of
                        // {"orderId":"A1","state":"x"} is sent as
                        // {"orderId":"A1","state":"paying"}.
                        info = new JSONObject(result);
                        info.put("state", "paying");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        info = new JSONObject(Collections.singletonMap("state", "paying"));
                    }
                    SDKManager.javaSendMessageToUnity("PayCallback", info.toString());
                    break;
                // Codes 11 and 12 both send the raw result to LogoutCallback.
                case 11:
                    SDKManager.javaSendMessageToUnity("LogoutCallback", result);
                    break;
                case 12:
                    SDKManager.javaSendMessageToUnity("LogoutCallback", result);
                    break;
                case 13:
                    SDKManager.javaSendMessageToUnity("sdkGetADID", result);
                    break;
                // For 14 and 15 the SDK's result text is discarded and only a fixed string goes to
                // Unity.
                case 14:
                    // 分享成功回调
                    SDKManager.javaSendMessageToUnity("SharedCallback", "success");
                    break;
                case 15:
                    // 分享失败回调
                    SDKManager.javaSendMessageToUnity("SharedCallback", "failed");
                    break;
                // Codes 17 to 21 send a fixed number to OnClickLoginButton: 17→"1", 18→"2",
                // 19→"3", 20→"4" and 21→"6", so no code sends "5".
                case 17:
                    SDKManager.javaSendMessageToUnity("OnClickLoginButton", "1");
                    break;
                case 18:
                    SDKManager.javaSendMessageToUnity("OnClickLoginButton", "2");
                    break;
                case 19:
                    SDKManager.javaSendMessageToUnity("OnClickLoginButton", "3");
                    break;
                case 20:
                    SDKManager.javaSendMessageToUnity("OnClickLoginButton", "4");
                    break;
                case 21:
                    SDKManager.javaSendMessageToUnity("OnClickLoginButton", "6");
                    break;
                default:
                    break;
            }
        });
    }

    /***
     * 登陆
     */

    @Override
    public void login(String loginInfo) {
        UniuSDkLoger.e("BridgeLayer", "==登陆==");
        // loginInfo is passed on unchanged, together with the activity stored by init.
        MultiSdkFunction.getInstance().login(mContext,loginInfo);
    }

    /***
     * 支付
     * @param strGameInfo 支付参数的JSON字符串
     */
    @Override
    public void pay(String strGameInfo) {
        UniuSDkLoger.e("BridgeLayer", "==支付==");
        // Keys are read in order and are case-sensitive, for example "GemsCount". The first
        // missing key or wrong type ends parsing, and after the stack trace is printed the payment
        // still goes ahead with only the fields set before that key. org.json's getString turns a
        // number into text, so "money": 6.99 becomes "6.99".
        PayParams payParams = new PayParams();
        try {
            JSONObject jsonObject = new JSONObject(strGameInfo);
            payParams.setOpenGooglePay(jsonObject.getString("openGooglePay"));
            payParams.setOpenMolPay(jsonObject.getString("openMolPay"));
            payParams.setMoney(jsonObject.getString("money"));
            payParams.setProductId(jsonObject.getString("productId"));
            payParams.setProductName(jsonObject.getString("productName"));
            payParams.setOrderId(jsonObject.getString("orderId"));
            payParams.setAccountId(jsonObject.getString("accountId"));
            payParams.setRoleId(jsonObject.getString("roleId"));
            payParams.setRoleName(jsonObject.getString("roleName"));
            payParams.setRoleLevel(jsonObject.getString("roleLevel"));
            payParams.setServerId(jsonObject.getString("serverId"));
            payParams.setServerName(jsonObject.getString("serverName"));
            payParams.setDanceClubName(jsonObject.getString("danceClubName"));
            payParams.setGemsCount(jsonObject.getInt("GemsCount"));
            payParams.setVipLevel(jsonObject.getInt("vipLevel"));
            payParams.setDeviceId(jsonObject.getString("deviceId"));
            payParams.setExtString(jsonObject.getString("extString"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MultiSdkFunction.getInstance().pay(payParams);
    }

    /***
     * 上传玩家基本信息
     * @param dataType 数据类型，为4时直接传递原始字符串
     * @param userInfo 对应的参数
     */
    @Override
    public void setUserInfo(int dataType, String userInfo) {
        UniuSDkLoger.e("BridgeLayer", "==用户信息==" + userInfo + "---" + dataType);
        RoleInfoBean roleInfo = new RoleInfoBean();
        // With type 4 the text is not parsed at all, so it need not be JSON; every other field
        // keeps its default.
        if (dataType==4){
            roleInfo.setExcString(userInfo);
        }else{
            try {
                JSONObject jsonObject = new JSONObject(userInfo);
                roleInfo.setServerId(jsonObject.getInt("serverId"));
                roleInfo.setServerName(jsonObject.getString("serverName"));
                roleInfo.setRoleId(jsonObject.getInt("roleId"));
                roleInfo.setRoleName(jsonObject.getString("roleName"));
                roleInfo.setRoleLevel(jsonObject.getInt("roleLevel"));
                // Profession and balance id and name are fixed values here and are never read from
                // the input.
                roleInfo.setProfessionId("0");
                roleInfo.setPorfessionName("无");
                roleInfo.setGender(jsonObject.getString("roleSex"));
                roleInfo.setPower(jsonObject.getInt("rolePower"));
                roleInfo.setVipLevel(jsonObject.getInt("vipLevel"));
                roleInfo.setBalanceId(1);
                roleInfo.setBalanceName("钻石");
                roleInfo.setBalanceNum(jsonObject.getInt("mGems"));
                roleInfo.setPartyId(jsonObject.getInt("dgId"));
                roleInfo.setPartyName(jsonObject.getString("dgName"));
                roleInfo.setPartyRoleId(jsonObject.getInt("partyRoleId"));
                roleInfo.setPartyRoleName(jsonObject.getString("partyRoleName"));
                // This reads the key "devideId", while pay reads "deviceId".
                roleInfo.setDevideId(jsonObject.getString("devideId"));
                roleInfo.setAccountId( jsonObject.getString("accountId"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Data is submitted even when parsing stopped part way, with the fields read before the
        // failure.
        MultiSdkFunction.getInstance().submitData(dataType, roleInfo, mContext);
        if (dataType == 2) {
            int levelRemainder = roleInfo.getRoleLevel() % 5;
        }
    }

    /***
     * 退出登录
     */
    @Override
    public void logout() {
        UniuSDkLoger.e("BridgeLayer", "==退出==");
        MultiSdkFunction.getInstance().logout(mContext);
    }


    /***
     * 额外的功能参数传递
     */
    @Override
    public void extFunction(String action) {
        // The action string goes through unchanged; its format is up to MultiSdkFunction.
        MultiSdkFunction.getInstance().extFunction(action);
    }

    /***
     * 其他平台分享
     */
    @Override
    public void share(short shareType, String shareMessage) {
        MultiSdkFunction.getInstance().share(shareType, shareMessage);
    }

    /**
     * The bill server value lives in MultiSdkFunction; this class keeps no copy of it.
     */
    @Override
    public String GetBillServer() {
        return MultiSdkFunction.getInstance().GetBillServer();
    }

    @Override
    public void SetBillServer(String billServer) {
        MultiSdkFunction.getInstance().SetBillServer(billServer);
    }

    @Override
    public void DeleteSDKAccount() {
        // Unlike login and logout, this passes no activity.
        MultiSdkFunction.getInstance().DeleteSDKAccount();
    }

}

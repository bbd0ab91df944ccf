/*
 * Implements the IFunction channel interface on top of the DDianleSDK singleton: the constructor
 * initialises the SDK, and login, logout, pay, share and bill-server calls are passed through to
 * it. SDK callbacks become MultiSDK.onResult calls carrying integer codes and string payloads. pay
 * keeps the order id, product id and product name in fields, so that a later submitData call of
 * type 4 can match the payment and log a Firebase purchase event through NFTIDSCollection. The
 * voice, microphone, room, account-deletion, back-key and extFunction methods have empty bodies.
 */
package com.rentetor.sgmyadapter;

import android.app.Activity;

import com.rentetor.bridge.bean.LoginResult;
import com.rentetor.bridge.bean.PayParams;
import com.rentetor.bridge.bean.RoleInfoBean;
import com.rentetor.multisdklibrary.sdk.MultiSDK;
import com.rentetor.multisdklibrary.sdk.inface.IFunction;
import com.rentetor.multisdklibrary.sdk.utils.SDKUtils;
import com.rentetor.multisdklibrary.sdk.utils.UniuSDkLoger;
import com.rentetor.sdk.DDianleSDK;
import com.rentetor.sdk.bean.OrderInfo;
import com.rentetor.sdk.bean.UserInfoModel;
import com.rentetor.sdk.callback.LoginCallback;
import com.rentetor.sdk.callback.PayTdCallback;
import com.rentetor.sdk.callback.ShareCallback;

import java.util.Calendar;
import java.util.Date;

public class SGMYAdapter implements IFunction {
    private static String TAG = "DDLAdapter";
    private Activity mActivity;
    private String mLocale;
    /**
     * Default channel id; initSDK overwrites it with the uniupid meta-data value, and pay parses
     * it as an int, so it must hold decimal digits.
     */
    private String pid = "35";//分配的channelid
    /**
     * Set by pay and read by submitData type 4, so they describe only the most recent order.
     */
    private String cpOrderId;
    private String cpProductId;
    private String cpProductName;
    private static final String SP_CONS = "SDKLoginEventSendTime";


    /**
     * initSDK runs inside the constructor, so DDianleSDK is initialised as soon as the adapter
     * exists.
     */
    public SGMYAdapter(Activity activity) {
        this.mActivity = activity;
        initSDK(); //We need to init sdk.
    }


    public void initSDK() {
        pid = SDKUtils.getMetaData(mActivity, "uniupid");
        DDianleSDK.getInstance().init(mActivity);
    }

    @Override
    public void login(String locale) {
        // Login success and failure are both reported with code 3, and the payload tells them
        // apart: LoginResult's string form on success, "loginFailed" otherwise; a logout from the
        // SDK side is reported with code 11.
        mLocale = locale;
        DDianleSDK.getInstance().login(mLocale, new LoginCallback() {
            @Override
            public void loginSuccess(UserInfoModel userInfoModel) {
                // pid is the channel id read in initSDK, and the last LoginResult argument is an
                // empty string.
                LoginResult loginResult = new LoginResult(userInfoModel.getUId(), userInfoModel.getUserName(), pid, userInfoModel.getAccessToken(), "");
                UniuSDkLoger.e(TAG, loginResult.toString());
                MultiSDK.getInstance().onResult(3, loginResult.toString());
            }

            @Override
            public void loginFailed() {
                MultiSDK.getInstance().onResult(3, "loginFailed");
            }

            @Override
            public void logout() {
                MultiSDK.getInstance().onResult(11, "logoutSucc");
            }
        });
    }

    @Override
    public void logout() {
        DDianleSDK.getInstance().logout();
    }

    @Override
    public void submitData(int dataType, RoleInfoBean roleinfo) {
        // Only types 0 and 4 do work; types 1 to 3 and any value outside 0 to 4 pass through with
        // no effect.
        switch (dataType) {
            case 0://切换账号
                DDianleSDK.getInstance().SendGame(roleinfo);
                break;
            case 1: //创建角色
                break;
            case 2:// 升级
                int index = roleinfo.getRoleLevel() % 5;
                break;
            case 3: // 进入游戏
                break;
            case 4: // 支付成功发送
                // ExcString is split on "@_@", and fields 0, 2 and 3 are taken as order id, price
                // and currency, so it needs at least four fields; e.g. "A1@_@x@_@990@_@USD" gives
                // price 990, logged as 990 / 100 = 9 because integer division drops the remainder.
                String exString = roleinfo.getExcString();
                String[] specificPayInfo = exString.split("@_@");
                String cpOrderIdFromCallback = specificPayInfo[0];
                String productPrice = specificPayInfo[2];
                String productCurrency = specificPayInfo[3];
                // The purchase is logged only when the callback's order id equals the one stored
                // by the most recent pay call.
                if (cpOrderId.equals(cpOrderIdFromCallback)) {
                    NFTIDSCollection.getSDKInterface().LogEventFirebaePay(productCurrency, Integer.valueOf(productPrice) / 100, cpOrderIdFromCallback, cpProductId, cpProductName);
                }
                break;
        }
    }

    /**
     * Compares calendar year, month and day of month in the default time zone, ignoring the time
     * of day; e.g. 09:00 and 23:59 on the same date give true.
     */
    public boolean areSameDay(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);

        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }


    @Override
    public void pay(PayParams payParams) {
        // openGooglePay, openMolPay and pid are later parsed with Integer.parseInt, so each must
        // be a decimal integer string, or a NumberFormatException is thrown before DDianleSDK.Pay
        // runs.
        String openGooglePay = payParams.getOpenGooglePay();
        String openMolPay = payParams.getOpenMolPay();
        String accountId = payParams.getAccountId();
        String money = payParams.getMoney();
        String roleId = payParams.getRoleId();
        // The order id, product id and product name go into fields here so that submitData type 4
        // can match them later.
        cpOrderId = payParams.getOrderId();
        cpProductId = payParams.getProductId();
        cpProductName = payParams.getProductName();
        String serverId = payParams.getServerId();
        String serverName = payParams.getServerName();
        String deviceId = payParams.getDeviceId();
        String extString = payParams.getExtString();
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setOpenGooglePay(Integer.parseInt(openGooglePay));
        orderInfo.setOpenMolPay(Integer.parseInt(openMolPay));
        orderInfo.setAccountId(accountId);
        orderInfo.setAmount(money);
        orderInfo.setRoleId(roleId);
        orderInfo.setCpOrderId(cpOrderId);
        orderInfo.setProductId(cpProductId);
        orderInfo.setProductName(cpProductName);
        orderInfo.setServerId(serverId);
        orderInfo.setServerName(serverName);
        orderInfo.setDeviceId(deviceId);
        orderInfo.setExtString(extString);
        // The payment callback has an empty body, so no payment result is reported from this
        // method.
        DDianleSDK.getInstance().Pay(orderInfo, Integer.parseInt(pid), new PayTdCallback() {
            @Override
            public void payTdCall(String accountId, String transactionId, String amount, String currency, String
                    productId, String productName, String receiptId) {
            }
        });
    }

    @Override
    public void share(short type, String content) {
        // A successful share reports code 14 and a failed one code 15, both with an empty payload.
        DDianleSDK.getInstance().facebookShare(type, content, new ShareCallback() {
            @Override
            public void shareSuccess() {
                MultiSDK.getInstance().onResult(14, "");

            }

            @Override
            public void shareFailed() {
                MultiSDK.getInstance().onResult(15, "");
            }
        });
    }

    @Override
    public void CloseMicrophone(String userID) {

    }


    @Override
    public void CloseVoice(String userID) {

    }

    @Override
    public void DeleteSDKAccount() {

    }

    /**
     * The bill server value is held by DDianleSDK, and SetBillServer below writes it there; this
     * adapter keeps no copy.
     */
    @Override
    public String GetBillServer() {
        return DDianleSDK.getInstance().GetBillServer();
    }


    @Override
    public void OpenMicrophone(String userID) {

    }


    @Override
    public void OpenVoice(String userID) {

    }

    @Override
    public void SetBillServer(String params) {
        DDianleSDK.getInstance().SetBillServer(params);
    }

    //调用语音接口
    @Override
    public void EnterRoom(String room, String userID) {

    }

    @Override
    public void extFunction(String params) {

    }

    /**
     * Returns false for every query, so callers see no extended function as supported.
     */
    @Override
    public boolean isFuncitonSupport(String params) {
        return false;
    }


    @Override
    public void LogoutRoom(String userID) {

    }

    @Override
    public void onClickBackKey() {

    }
}

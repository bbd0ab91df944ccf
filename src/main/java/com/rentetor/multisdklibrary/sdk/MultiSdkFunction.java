/*
 * A lazily made singleton whose bridge calls go straight to one IFunction, created in init by
 * ReflectFactory from component 1. init must run before every forwarding method, because they call
 * the IFunction with no null check; only isFunctionSupport tolerates its absence. Calling init
 * again replaces the channel object.
 */
package com.rentetor.multisdklibrary.sdk;

import android.content.Context;

import com.rentetor.bridge.bean.PayParams;
import com.rentetor.bridge.bean.RoleInfoBean;
import com.rentetor.multisdklibrary.sdk.inface.IFunction;
import com.rentetor.multisdklibrary.sdk.utils.ReflectFactory;

/**
 * Forwards the bridge's calls to the channel's IFunction, which init makes from the settings. The
 * context handed in may be null: the channel keeps its own activity.
 */
public class MultiSdkFunction {
    private static MultiSdkFunction instance;
    private IFunction function;

    public static MultiSdkFunction getInstance() {
        if (instance == null) {
            synchronized (MultiSdkFunction.class) {
                instance = new MultiSdkFunction();
            }
        }
        return instance;
    }

    private MultiSdkFunction() {
    }

    public void init() {
        // The cast assumes component 1 is an IFunction; any other object makes it throw
        // ClassCastException.
        function = (IFunction) ReflectFactory.getInstance().initComponent(1);
    }

    public void login(Context context, String loginInfo) {
        function.login(loginInfo);
    }

    public void pay(PayParams payParams) {
        function.pay(payParams);
    }

    /**
     * The parameter order differs from the channel's: dataType and roleInfo are forwarded and the
     * context is not.
     */
    public void submitData(int dataType, RoleInfoBean roleInfo, Context context) {
        function.submitData(dataType, roleInfo);
    }

    public void logout(Context context) {
        function.logout();
    }

    public void extFunction(String action) {
        function.extFunction(action);
    }

    public void share(short shareType, String shareMessage) {
        function.share(shareType, shareMessage);
    }

    public String GetBillServer() {
        // Returns whatever the channel returns, null included, without caching it.
        return function.GetBillServer();
    }

    public void SetBillServer(String billServer) {
        function.SetBillServer(billServer);
    }

    public void DeleteSDKAccount() {
        function.DeleteSDKAccount();
    }

    /**
     * Back can come before the game has run init; no channel then supports anything.
     */
    public boolean isFunctionSupport(String functionName) {
        return function != null && function.isFuncitonSupport(functionName);
    }

    public void onKeyBack() {
        // Forwarded without checking isFunctionSupport first.
        function.onClickBackKey();
    }

    /**
     * The voice and room calls below pass the room and user id through unchanged.
     */
    public void EnterRoom(String room, String userID) {
        function.EnterRoom(room, userID);
    }

    public void OpenVoice(String userID) {
        function.OpenVoice(userID);
    }

    public void OpenMicrophone(String userID) {
        function.OpenMicrophone(userID);
    }

    public void CloseVoice(String userID) {
        function.CloseVoice(userID);
    }

    public void CloseMicrophone(String userID) {
        function.CloseMicrophone(userID);
    }

    public void LogoutRoom(String userID) {
        function.LogoutRoom(userID);
    }
}

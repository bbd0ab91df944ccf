/*
 * Operations the game calls on a channel: account login, logout and deletion, role data, payment,
 * sharing, voice room and microphone control, a bill server address and a generic extension call.
 * Only GetBillServer and isFuncitonSupport return a value; the rest return nothing.
 */
package com.rentetor.multisdklibrary.sdk.inface;

import com.rentetor.bridge.bean.PayParams;
import com.rentetor.bridge.bean.RoleInfoBean;

/**
 * A channel adapter: what MultiSdkFunction forwards to. Results go back through
 * MultiSDK.onResult.
 */
public interface IFunction {
    void login(String locale);

    void logout();

    void submitData(int dataType, RoleInfoBean roleinfo);

    void pay(PayParams payParams);

    void share(short type, String content);

    void CloseMicrophone(String userID);

    void CloseVoice(String userID);

    void DeleteSDKAccount();

    String GetBillServer();

    void OpenMicrophone(String userID);

    void OpenVoice(String userID);

    void SetBillServer(String params);

    void EnterRoom(String room, String userID);

    void extFunction(String params);

    boolean isFuncitonSupport(String params);

    void LogoutRoom(String userID);

    void onClickBackKey();
}

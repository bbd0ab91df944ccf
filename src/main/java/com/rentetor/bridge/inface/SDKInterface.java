package com.rentetor.bridge.inface;

/**
 * What the bridge offers the game: SDKManager forwards each call to the implementation made in
 * SDKManager.init.
 */
public interface SDKInterface {
    void init();

    void login(String loginInfo);

    void pay(String strGameInfo);

    void setUserInfo(int dataType, String userInfo);

    void logout();

    void extFunction(String action);

    void share(short shareType, String shareMessage);

    String GetBillServer();

    void SetBillServer(String billServer);

    void DeleteSDKAccount();
}

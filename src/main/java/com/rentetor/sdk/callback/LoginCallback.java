/*
 * Three outcomes of an account session: success with the user data, failure, and logout.
 */
package com.rentetor.sdk.callback;

import com.rentetor.sdk.bean.UserInfoModel;

/**
 * 登录回调
 */
public interface LoginCallback {
    void loginSuccess(UserInfoModel userInfoModel);

    void loginFailed();

    void logout();
}

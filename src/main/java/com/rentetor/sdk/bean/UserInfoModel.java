/*
 * Plain holder for a logged-in user's name, id and access token, filled by DDianleSDK.getUserInfo
 * and passed to LoginCallback.loginSuccess.
 */
package com.rentetor.sdk.bean;

/**
 * Built by DDianleSDK.getUserInfo; toString prints the access token with the other fields.
 */
public class UserInfoModel {
    /**
     * Each field stays null until its setter runs.
     */
    private String UserName;
    private String UId;
    private String AccessToken;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUId() {
        return UId;
    }

    public void setUId(String UId) {
        this.UId = UId;
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    @Override
    public String toString() {
        return "UserInfoModel{" +
                "UserName='" + UserName + '\'' +
                ", UId='" + UId + '\'' +
                ", AccessToken='" + AccessToken + '\'' +
                '}';
    }
}

package com.rentetor.sdk.bean;

/**
 * Built by DDianleSDK.getUserInfo; ChangedPassword holds the access token there, and toString
 * prints it with the other fields.
 */
public class UserInfoModel {
    private String UserName;
    private String UId;
    private String ChangedPassword;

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

    public String getChangedPassword() {
        return ChangedPassword;
    }

    public void setChangedPassword(String changedPassword) {
        ChangedPassword = changedPassword;
    }

    @Override
    public String toString() {
        return "UserInfoModel{" +
                "UserName='" + UserName + '\'' +
                ", UId='" + UId + '\'' +
                ", ChangedPassword='" + ChangedPassword + '\'' +
                '}';
    }
}

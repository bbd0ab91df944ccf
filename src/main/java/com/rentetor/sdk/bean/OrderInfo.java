/*
 * Holds one purchase order as plain fields filled through setters. The class does no checking or
 * formatting, so a field left unset reads back as null, or 0 for the two int flags.
 */
package com.rentetor.sdk.bean;

/**
 * 订单信息: the game's order, built by SGMYAdapter.pay or DDianleSDK.SendGame, with the Google
 * product id set by DDianleSDK.Pay.
 */
public class OrderInfo {
    /**
     * The two pay switches have setters but no getters in this class.
     */
    private int openGooglePay;
    private int openMolPay;
    private String accountId;
    /**
     * The amount is text, not a number, so it keeps exactly the form the caller gave, such as
     * 0.99, with no rounding.
     */
    private String amount;
    private String roleId;
    private String cpOrderId;
    private String productId;
    private String productName;
    private String serverId;
    private String serverName;
    private String deviceId;
    private String extString;
    /**
     * Kept apart from productId, so one order carries both the game's own product id and the
     * Google one filled in later.
     */
    private String googleProductId;

    public void setOpenGooglePay(int openGooglePay) {
        this.openGooglePay = openGooglePay;
    }

    public void setOpenMolPay(int openMolPay) {
        this.openMolPay = openMolPay;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getExtString() {
        return extString;
    }

    public void setExtString(String extString) {
        this.extString = extString;
    }

    public String getGoogleProductId() {
        return googleProductId;
    }

    public void setGoogleProductId(String googleProductId) {
        this.googleProductId = googleProductId;
    }
}

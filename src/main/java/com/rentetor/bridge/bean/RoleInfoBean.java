/*
 * A mutable holder of role fields, set one at a time with no checks. Ids, levels, counts and power
 * are ints that read 0 when never set, while the String fields stay null. All twenty fields have
 * setters; only server id and name, role id and level, devideId, account id and excString have
 * getters.
 */
package com.rentetor.bridge.bean;

/**
 * The game's role data, filled by SDKInterfaceImpl.setUserInfo. Type 4 carries only the raw
 * excString.
 */
public class RoleInfoBean {
    /**
     * An int here, while PayParams keeps serverId as a String, so copying between the two needs a
     * conversion.
     */
    private int serverId;
    private String serverName;
    /**
     * An int, unlike the String roleId in PayParams.
     */
    private int roleId;
    private String roleName;
    private int roleLevel;
    private String professionId;
    /**
     * Its setter, setPorfessionName, is spelled the same way as the field.
     */
    private String porfessionName;
    private String gender;
    private int power;
    private int vipLevel;
    /**
     * The balance id and amount are ints; only the balance name is text.
     */
    private int balanceId;
    private String balanceName;
    private int balanceNum;
    private int partyId;
    private String partyName;
    private int partyRoleId;
    private String partyRoleName;
    /**
     * Read and written through getDevideId and setDevideId, spelled as the field.
     */
    private String devideId;
    private String accountId;
    /**
     * Kept as given, with no parsing.
     */
    private String excString;

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public void setPorfessionName(String porfessionName) {
        this.porfessionName = porfessionName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setBalanceId(int balanceId) {
        this.balanceId = balanceId;
    }

    public void setBalanceName(String balanceName) {
        this.balanceName = balanceName;
    }

    public void setBalanceNum(int balanceNum) {
        this.balanceNum = balanceNum;
    }

    public void setPartyId(int partyId) {
        this.partyId = partyId;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setPartyRoleId(int partyRoleId) {
        this.partyRoleId = partyRoleId;
    }

    public void setPartyRoleName(String partyRoleName) {
        this.partyRoleName = partyRoleName;
    }

    public String getDevideId() {
        return devideId;
    }

    public void setDevideId(String devideId) {
        this.devideId = devideId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getExcString() {
        return excString;
    }

    public void setExcString(String excString) {
        this.excString = excString;
    }
}

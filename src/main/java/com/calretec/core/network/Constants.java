package com.calretec.core.network;

/**
 * Codes and paths shared with the game server's account service.
 */
public class Constants {
    /** link account: the user name has a character other than a Latin letter or a digit */
    public static final int ERROR_USERNAME_CONTAIN_ODD_CHARACTER = 117;

    public static final String SIGN_IN = "account/signin";
    public static final String GUEST_SIGN_IN = "account/guest";
    public static final String REFRESH_TOKEN = "account/refresh";
    public static final String USER_INFO = "account/userinfo";
    public static final String LINK_ACCOUNT = "account/link";
}

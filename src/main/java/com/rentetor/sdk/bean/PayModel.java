package com.rentetor.sdk.bean;

/**
 * The bill server's answer, read by Gson: result 0 when the purchase is accepted, otherwise the
 * server's message says why not.
 */
public class PayModel {
    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}

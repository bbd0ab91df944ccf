package com.ironsource.mediationsdk.logger;

/**
 * Stand-in for IronSource's error: a code and a message, made by the IronSource stand-in when a
 * video cannot be shown.
 */
public class IronSourceError {
    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}

/*
 * Two outcomes of a share, success or failure, with no details.
 */
package com.rentetor.sdk.callback;

/**
 * 分享回调
 */
public interface ShareCallback {
    void shareSuccess();

    void shareFailed();
}

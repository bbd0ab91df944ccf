/*
 * Holds one activity and one listener in a lazily made singleton. onResult passes a code and
 * result to the listener unchanged, so setSDKListener must run before any result is reported.
 */
package com.rentetor.multisdklibrary.sdk;

import android.app.Activity;

/**
 * Holds the game's activity and the listener that every channel result code goes to.
 */
public class MultiSDK {
    private static MultiSDK instance;
    private Activity mContext;
    private SDKListener mListener;

    public static MultiSDK getInstance() {
        if (instance == null) {
            synchronized (MultiSDK.class) {
                instance = new MultiSDK();
            }
        }
        return instance;
    }

    private MultiSDK() {
    }

    public void setContext(Activity context) {
        // The activity itself is kept, not its application context, and it is replaced on each
        // call.
        this.mContext = context;
    }

    public Activity getContext() {
        return mContext;
    }

    public void setSDKListener(SDKListener listener) {
        this.mListener = listener;
    }

    public void onResult(int code, String result) {
        mListener.onResult(code, result);
    }

    public interface SDKListener {
        void onResult(int code, String result);
    }
}

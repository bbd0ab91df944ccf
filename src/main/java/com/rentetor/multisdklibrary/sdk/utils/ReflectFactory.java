package com.rentetor.multisdklibrary.sdk.utils;

import android.app.Activity;
import android.content.Context;

import com.rentetor.multisdklibrary.sdk.MultiSDK;

/**
 * Makes the channel's components from the class names in the manifest's meta-data: component 1
 * the IFunction (uniu_function, given the MultiSDK activity), component 2 the IActivityListener
 * (uniu_activity_listener).
 */
public class ReflectFactory {
    private static final String TAG = "ReflectFactory";
    private static ReflectFactory instance;
    private Context mContext;

    public static ReflectFactory getInstance() {
        if (instance == null) {
            synchronized (ReflectFactory.class) {
                instance = new ReflectFactory();
            }
        }
        return instance;
    }

    private ReflectFactory() {
    }

    public void init(Context context) {
        this.mContext = context;
    }

    /**
     * Returns null, after logging why, when the class is not set or cannot be made.
     */
    public Object initComponent(int type) {
        try {
            switch (type) {
                case 1:
                    return Class.forName(SDKUtils.getMetaData(mContext, "uniu_function"))
                            .getConstructor(Activity.class).newInstance(MultiSDK.getInstance().getContext());
                case 2:
                    return Class.forName(SDKUtils.getMetaData(mContext, "uniu_activity_listener"))
                            .getConstructor().newInstance();
                default:
                    return null;
            }
        } catch (Exception e) {
            UniuSDkLoger.e(TAG, "initComponent " + type + " failed: " + e);
            e.printStackTrace();
            return null;
        }
    }
}

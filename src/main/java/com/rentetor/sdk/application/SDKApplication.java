package com.rentetor.sdk.application;

import android.app.Application;

/**
 * The manifest's Application: sets UniuApplication.app, which login and logout read.
 */
public class SDKApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        UniuApplication.onCreate(this);
    }
}

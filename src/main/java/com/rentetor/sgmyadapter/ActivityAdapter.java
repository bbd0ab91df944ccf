/*
 * Connects the IActivityListener lifecycle hooks for this channel, but only activity results and
 * key presses have bodies. Every other callback is an empty no-op, so those lifecycle events reach
 * nothing in this class. Activity results go unchanged to the DDianleSDK singleton.
 */
package com.rentetor.sgmyadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.rentetor.multisdklibrary.sdk.inface.IActivityListener;
import com.rentetor.sdk.DDianleSDK;

public class ActivityAdapter implements IActivityListener {
    @Override
    public void onCreate(Bundle savedInstanceState, Activity activity) {

    }

    @Override
    public void onNewIntent(Intent intent, Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        // Passes requestCode, resultCode and data through as received; without this call
        // DDianleSDK would never see results delivered to the host activity.
        DDianleSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLaunchCreate(Bundle savedInstanceState, Context context) {

    }

    @Override
    public void onLaunchNewIntent(Intent intent) {

    }

    @Override
    public void onLaunchResume(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false reports the key as unhandled, so the host keeps its default key
        // handling.
        return false;
    }
}

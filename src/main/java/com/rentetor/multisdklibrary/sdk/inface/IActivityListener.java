/*
 * Callbacks a channel receives from the host activity, one per lifecycle or input event, most of
 * them passing the activity they came from. The onLaunch methods take a Context, only the Intent,
 * or an activity, unlike their plain counterparts. onKeyDown alone returns a value, a boolean for
 * the key event it is given.
 */
package com.rentetor.multisdklibrary.sdk.inface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * The channel's share of the host activity's callbacks, as SDKManager forwards them.
 */
public interface IActivityListener {
    void onCreate(Bundle savedInstanceState, Activity activity);

    void onNewIntent(Intent intent, Activity activity);

    void onStart(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity);

    void onLaunchCreate(Bundle savedInstanceState, Context context);

    void onLaunchNewIntent(Intent intent);

    void onLaunchResume(Activity activity);

    void onResume(Activity activity);

    void onRestart(Activity activity);

    void onConfigurationChanged(Configuration newConfig);

    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);

    boolean onKeyDown(int keyCode, KeyEvent event);
}

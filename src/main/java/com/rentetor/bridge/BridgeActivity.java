/*
 * Hosts the Unity player and passes most activity lifecycle, intent, result, configuration and
 * permission events to the SDK interface held by SDKManager, usually before the matching super
 * call. onCreate sets up an edge-to-edge window, registers this activity as the SDK context and
 * initialises NFTIDSCollection. Audio focus is requested in onResume and released in onPause
 * through muteAudio. The back key goes to the SDK exit flow when "exit" is supported, otherwise to
 * ReConnectActivity. The permission result for request 4097 goes straight to Unity instead of to
 * the SDK.
 */
package com.rentetor.bridge;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayerActivity;
import com.rentetor.multisdklibrary.sdk.MultiSdkFunction;
import com.rentetor.multisdklibrary.sdk.inface.IActivityListener;
import com.rentetor.multisdklibrary.sdk.utils.ReConnectActivity;
import com.rentetor.sgmyadapter.NFTIDSCollection;

public class BridgeActivity extends UnityPlayerActivity {
    private static final String TAG = "BridgeActivity";
    private IActivityListener activityListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dismissing the keyguard and keeping the screen on both apply for as long as this window
        // is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // layoutInDisplayCutoutMode only exists from API 28, so older devices skip it and keep the
        // default cutout behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 允许内容延伸到刘海区域
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // These two flags let content lay out behind the status bar with stable insets; they do
        // not hide the system bars.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(flags);
        // Registers this activity as the SDK's context before any lifecycle callback reaches the
        // SDK interface.
        SDKManager.getSDKInterface().setmContext(this);

        NFTIDSCollection.getSDKInterface().NFTADSInit(this);
    }

    /**
     * Only logs focus changes; the same instance must be passed to abandonAudioFocus so Android
     * matches it to the earlier request.
     */
    private final AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.d(TAG, "onAudioFocusChange focusChange = " + focusChange);
        }
    };

    /**
     * Despite the parameter name, true requests transient focus on the music stream, which asks
     * other apps to pause or duck, and false abandons that focus; the return is true when Android
     * answers AUDIOFOCUS_REQUEST_GRANTED.
     */
    public boolean muteAudio(boolean bMute) {
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        boolean result;
        if (bMute) {
            int r = am.requestAudioFocus(mOnAudioFocusChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            result = (r == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        } else {
            int r = am.abandonAudioFocus(mOnAudioFocusChangeListener);
            result = (r == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        }
        Log.d(TAG, "pauseMusic bMute=" + bMute + " result=" + result);
        return result;
    }

    @Override
    protected void onStart() {
        SDKManager.getSDKInterface().onStart();
        super.onStart();
        // Resumes the Unity player and reports window focus by hand, so playback restarts when the
        // activity becomes visible again.
        mUnityPlayer.resume();
        onWindowFocusChanged(true);
    }

    @Override
    public void onPause() {
        SDKManager.getSDKInterface().onPause();
        super.onPause();
        // Gives audio focus back while the game is in the background; onResume takes it again.
        muteAudio(false);
        NFTIDSCollection.getSDKInterface().OnPause(this);

    }

    @Override
    public void onResume() {
        SDKManager.getSDKInterface().onResume();
        super.onResume();
        muteAudio(true);
        NFTIDSCollection.getSDKInterface().OnResume(this);
    }

    @Override
    public void onStop() {
        SDKManager.getSDKInterface().onStop();
        super.onStop();
    }

    @Override
    public void onRestart() {
        SDKManager.getSDKInterface().onRestart();
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        SDKManager.getSDKInterface().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        SDKManager.getSDKInterface().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        SDKManager.getSDKInterface().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1668 repeats the Unity resume and focus signal from onStart; the SDK
        // and super see every result code either way.
        if (resultCode == 1668) {
            mUnityPlayer.resume();
            onWindowFocusChanged(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKManager.getSDKInterface().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is always consumed here, so the default behaviour of finishing the activity
        // never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (MultiSdkFunction.getInstance().isFunctionSupport("exit")) {
                MultiSdkFunction.getInstance().onKeyBack();
            } else {
                Intent i = new Intent(this, ReConnectActivity.class);
                startActivity(i);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; an empty array, as returned when the request is
        // cancelled, is reported to Unity as "false". The SDK interface never sees request 4097.
        if (requestCode == 4097) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                SDKManager.javaSendMessageToUnity("getPermissionCallBack", "true");
            } else {
                // Permission Denied
                SDKManager.javaSendMessageToUnity("getPermissionCallBack", "false");
            }
        } else {
            SDKManager.getSDKInterface().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}

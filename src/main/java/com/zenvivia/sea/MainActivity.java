/*
 * A test screen that drives an SDK through four buttons: init, login, logout and pay. onCreate
 * loads the layout by resource name, sets window flags for full-screen drawing, runs NFTADSInit
 * and then wires the buttons. The init button hands this activity to SDKManager and calls
 * SDKManager.init, and the other buttons call SDKManager directly. Audio focus is requested on
 * resume and released on pause through one shared listener. Activity results go to DDianleSDK, the
 * back key opens ReConnectActivity, and one permission result is sent to Unity as the string
 * "true" or "false".
 */
package com.zenvivia.sea;

import android.app.Activity;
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
import android.widget.Button;

import com.rentetor.bridge.SDKManager;
import com.rentetor.multisdklibrary.sdk.utils.ReConnectActivity;
import com.rentetor.multisdklibrary.sdk.utils.UniuSDkLoger;
import com.rentetor.sdk.DDianleSDK;
import com.rentetor.sdk.util.ResourceUtil;
import com.rentetor.sgmyadapter.NFTIDSCollection;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";
    private Button init;
    private Button login;
    private Button logout;
    private Button pay;
    /**
     * The same listener instance must be passed to both requestAudioFocus and abandonAudioFocus,
     * because abandoning matches the listener given when focus was requested. It only logs focus
     * changes and does not react to them.
     */
    private final AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {

                @Override
                public void onAudioFocusChange(int focusChange) {
                    Log.d(TAG, "onAudioFocusChange focusChange = " + focusChange);
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and view ids are looked up at runtime from resource names through
        // ResourceUtil.
        setContentView(ResourceUtil.getLayoutId(this, "activity_main"));
        // The screen stays lit while this activity is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The current attributes are read first, so setAttributes writes them back with only the
        // cutout mode changed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The cutout mode field only exists from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // SHORT_EDGES lets the window extend into the display cutout along the short edges of
            // the screen.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // Content draws behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Login answers through the sign-in listener that NFTADSInit sets, as in BridgeActivity.
        NFTIDSCollection.getSDKInterface().NFTADSInit(this);
        // The buttons are wired only after NFTADSInit has returned.
        initViews();
    }

    private void initViews() {
        this.init = findViewById(ResourceUtil.getId(this, "init"));
        this.init.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The context is set before SDKManager.init runs. The result of the next
                // getSDKInterface call is discarded.
                SDKManager.getSDKInterface().setmContext(MainActivity.this);
                SDKManager.getSDKInterface();
                SDKManager.init();
                // Debug logging is switched on only after init has been called.
                UniuSDkLoger.setDebug(true);
            }
        });
        this.login = findViewById(ResourceUtil.getId(this, "login"));
        this.login.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                SDKManager.login("1");
            }
        });
        this.logout = findViewById(ResourceUtil.getId(this, "logout"));
        this.logout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            SDKManager.logout();
            }
        });
        this.pay = findViewById(ResourceUtil.getId(this, "pay"));
        this.pay.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Builds a fixed test order as JSON. Every value is a string except GemsCount and
                // vipLevel, which are stored as ints.
                JSONObject obj = new JSONObject();
                try {
                    obj.put("openGooglePay", "1");
                    obj.put("openMolPay", "1");
                    obj.put("money", "99");
                    obj.put("productId", "1001");
                    obj.put("productName", "30钻石");
                    // The orderId is the current time in milliseconds, so each click makes a new
                    // id unless two clicks fall in the same millisecond.
                    obj.put("orderId", System.currentTimeMillis() + "");
                    obj.put("accountId", "114");
                    obj.put("roleId", "1101201301");
                    obj.put("roleName", "testplayer");
                    obj.put("roleLevel", "15");
                    obj.put("serverId", "181");
                    obj.put("serverName", "深圳一区，红树林");
                    obj.put("danceClubName", "");
                    obj.put("GemsCount", 60);
                    obj.put("vipLevel", 1);
                    obj.put("deviceId", "a6ffacafbed8cad3df679ae64ab443c1");
                    obj.put("extString", "");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                // pay receives the order as a serialized JSON string, not as the object.
                SDKManager.pay(obj.toString());
            }
        });
    }

    // true requests audio focus, false abandons it; returns whether the request was granted
    public boolean muteAudio(boolean bMute) {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        boolean result = false;
        if (bMute) {
            // Requests transient focus on the music stream. The result is true only for
            // AUDIOFOCUS_REQUEST_GRANTED, so a failed request gives false.
            if (audioManager.requestAudioFocus(this.mOnAudioFocusChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                result = true;
            }
        } else if (audioManager.abandonAudioFocus(this.mOnAudioFocusChangeListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            result = true;
        }
        // The log tag text says pauseMusic, not muteAudio.
        Log.d(TAG, "pauseMusic bMute=" + bMute + " result=" + result);
        return result;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Focus is released on pause and requested again on resume, so the activity holds audio
        // focus only while it is in the foreground.
        muteAudio(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        muteAudio(true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result reaches DDianleSDK before the superclass handles it.
        DDianleSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted. Returning true consumes it, so the activity is not
        // finished and ReConnectActivity opens instead.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        startActivity(new Intent(this, ReConnectActivity.class));
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored once super has run.
        if (requestCode != 4097) {
            return;
        }
        // Only the first permission is checked. An empty grantResults array, as when the request
        // is cancelled, is reported as "false".
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            SDKManager.javaSendMessageToUnity("getPermissionCallBack", "true");
        } else {
            SDKManager.javaSendMessageToUnity("getPermissionCallBack", "false");
        }
    }
}

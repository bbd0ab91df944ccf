package com.zenvivia.sea;

import android.app.Activity;
import android.content.Intent;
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
    private final android.media.AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener =
            new android.media.AudioManager.OnAudioFocusChangeListener() {

                @Override
                public void onAudioFocusChange(int focusChange) {
                    Log.d(TAG, "onAudioFocusChange focusChange = " + focusChange);
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "activity_main"));
        // Flag 4194304 is FLAG_DISMISS_KEYGUARD and 128 is FLAG_KEEP_SCREEN_ON, so the screen
        // stays lit while this activity is shown.
        getWindow().setFlags(4194304, 4194304);
        getWindow().setFlags(128, 128);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The cutout mode field only exists from API 28, and mode 1 lets content extend into
        // short-edge cutouts.
        if (Build.VERSION.SDK_INT >= 28) {
            lp.layoutInDisplayCutoutMode = 1;
            getWindow().setAttributes(lp);
        }
        // 1280 is LAYOUT_STABLE plus LAYOUT_FULLSCREEN, so content draws behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(1280);
        // Login answers through the sign-in listener that NFTADSInit sets, as in BridgeActivity.
        NFTIDSCollection.getSDKInterface().NFTADSInit(this);
        initViews();
    }

    private void initViews() {
        this.init = (Button) findViewById(ResourceUtil.getId(this, "init"));
        this.init.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The context must be set before init, since init is the step that uses it.
                SDKManager.getSDKInterface().setmContext(MainActivity.this);
                SDKManager.getSDKInterface();
                SDKManager.init();
                UniuSDkLoger.setDebug(true);
            }
        });
        this.login = (Button) findViewById(ResourceUtil.getId(this, "login"));
        this.login.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                SDKManager.login("1");
            }
        });
        this.logout = (Button) findViewById(ResourceUtil.getId(this, "logout"));
        this.logout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            SDKManager.logout();
            }
        });
        this.pay = (Button) findViewById(ResourceUtil.getId(this, "pay"));
        this.pay.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Most values are strings, but GemsCount and vipLevel are numbers. The whole
                // object reaches the SDK as one JSON string.
                JSONObject obj = new JSONObject();
                try {
                    obj.put("openGooglePay", "1");
                    obj.put("openMolPay", "1");
                    obj.put("money", "99");
                    obj.put("productId", "1001");
                    obj.put("productName", "30钻石");
                    // The millisecond clock is the order id, so two taps in the same millisecond
                    // share an id.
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
                SDKManager.pay(obj.toString());
            }
        });
    }

    // true requests audio focus, false abandons it; returns whether the request was granted
    public boolean muteAudio(boolean bMute) {
        AudioManager audioManager = (AudioManager) getSystemService("audio");
        boolean result = false;
        if (bMute) {
            // Stream 3 is STREAM_MUSIC and hint 2 is AUDIOFOCUS_GAIN_TRANSIENT. A return of 1
            // means the request was granted.
            if (audioManager.requestAudioFocus(this.mOnAudioFocusChangeListener, 3, 2) == 1) {
                result = true;
            }
        } else if (audioManager.abandonAudioFocus(this.mOnAudioFocusChangeListener) == 1) {
            result = true;
        }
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
        // Focus is released on every pause and taken again on resume, so it is held only while in
        // the foreground.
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
        // The SDK sees the result before the superclass does.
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
        // Only the back key (4) is intercepted. Returning true consumes it, so the activity is not
        // finished and ReConnectActivity opens instead.
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        startActivity(new Intent(this, ReConnectActivity.class));
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 4097) {
            return;
        }
        // Only the first result is checked. An empty array, as from a cancelled dialog, reports
        // false to Unity.
        if (grantResults.length > 0 && grantResults[0] == 0) {
            SDKManager.javaSendMessageToUnity("getPermissionCallBack", "true");
        } else {
            SDKManager.javaSendMessageToUnity("getPermissionCallBack", "false");
        }
    }
}

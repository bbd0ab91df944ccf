package com.rentetor.multisdklibrary.sdk.utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Process;
import android.view.View;

import com.rentetor.sdk.util.ResourceUtil;

/**
 * Asks, when Back is pressed in the game, whether to leave it: yes closes the game, no returns
 * to it.
 */
public class ReConnectActivity extends Activity {
    private static final String TAG = "ReConnectActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "uniu_reconnect"));
        findViewById(ResourceUtil.getId(this, "unium_btn_yes")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UniuSDkLoger.e(TAG, "leave the game");
                // The game's activities go with this one, and the Unity engine ends with its
                // process.
                finishAffinity();
                Process.killProcess(Process.myPid());
            }
        });
        findViewById(ResourceUtil.getId(this, "unium_btn_cancle")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity engine's player view: no engine runs here. UnitySendMessage writes one
 * log line, tag "Unity", with the object, method and message, which is how a run sees what
 * reached the game.
 */
public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    public static void UnitySendMessage(String objectName, String methodName, String message) {
        Log.i("Unity", objectName + " " + methodName + " " + message);
    }

    public void resume() {
        Log.i("Unity", "player resumed");
    }

    public void pause() {
        Log.i("Unity", "player paused");
    }

    public void windowFocusChanged(boolean hasFocus) {
    }
}

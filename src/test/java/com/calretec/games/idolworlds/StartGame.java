package com.calretec.games.idolworlds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentetor.TestSupport;
import com.rentetor.bridge.BridgeActivity;
import com.zenvivia.sea.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): the game server stand-in, then the launcher BridgeActivity under
 * Robolectric, or MainActivity when -Dstart.args=MainActivity. Its log, and what reaches the game
 * (tag Unity), go to standard output. Named so that surefire does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() throws InterruptedException {
        TestSupport.startServer();
        Class<? extends Activity> screen = System.getProperty("start.args", "").contains("MainActivity")
                ? MainActivity.class : BridgeActivity.class;
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("StartGame: " + screen.getSimpleName() + " started, showing:");
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}

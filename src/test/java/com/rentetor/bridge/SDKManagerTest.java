/*
 * Covers the game-facing SDKManager calls (result mapping, sharing, permissions, clipboard,
 * vibration) and the Back key's leave-game dialog. Each test builds BridgeActivity through
 * startGame, optionally running SDKManager.init, and then checks what reached the game through the
 * Unity log or what the shadow activity, package manager and system services recorded. unityCount
 * counts any Unity line containing a text, which is used where a message must be absent or must
 * appear a given number of times.
 */
package com.rentetor.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.widget.Button;

import com.rentetor.TestSupport;
import com.rentetor.bridge.bean.LoginResult;
import com.rentetor.multisdklibrary.sdk.MultiSDK;
import com.rentetor.multisdklibrary.sdk.utils.ReConnectActivity;
import com.rentetor.sdk.DDianleSDK;
import com.rentetor.sdk.util.ResourceUtil;
import com.zenvivia.sea.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/** The game's calls into SDKManager, and Back. */
@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {

    /**
     * Without init the channel SDK is not set up, which tests that only touch the activity or
     * system services do not need.
     */
    private BridgeActivity startGame(boolean init) {
        TestSupport.startServer();
        BridgeActivity game = Robolectric.buildActivity(BridgeActivity.class).setup().get();
        if (init) {
            SDKManager.init();
        }
        // launching asked for the notification permission; only what the test starts counts
        shadowOf(game).clearNextStartedActivities();
        return game;
    }

    /** how many messages the game got that contain the text */
    private long unityCount(String text) {
        // Matches anywhere in the message, so the text can be a callback name or a payload.
        return ShadowLog.getLogsForTag("Unity").stream().filter(item -> item.msg.contains(text)).count();
    }

    @Test
    public void initMakesTheChannelAndMapsItsResults() throws Exception {
        BridgeActivity game = startGame(true);
        // SGMYAdapter, made from uniu_function, initialised the channel SDK with the game
        assertSame(game, DDianleSDK.getInstance().getContext());

        // The test expects result code 3, carrying a LoginResult string, to reach the game as
        // LoginCallback JSON with the same user name and token.
        MultiSDK.getInstance().onResult(3, new LoginResult("7", "mia", "35", "tok", "").toString());
        JSONObject login = new JSONObject(TestSupport.unity("LoginCallback"));
        assertEquals("mia", login.getString("userName"));
        assertEquals("tok", login.getString("token"));
        MultiSDK.getInstance().onResult(10, "{\"orderId\":\"9\"}");
        assertEquals("paying", new JSONObject(TestSupport.unity("PayCallback")).getString("state"));
        // A payload that is not JSON still produces a paying state, but with only the state field
        // in the reply.
        MultiSDK.getInstance().onResult(10, "orderId=9");
        assertEquals("{\"state\":\"paying\"}", TestSupport.unity("PayCallback"));
        MultiSDK.getInstance().onResult(15, "x");
        assertEquals("failed", TestSupport.unity("SharedCallback"));
        MultiSDK.getInstance().onResult(19, "");
        assertEquals("3", TestSupport.unity("OnClickLoginButton"));
        // Code 16 forwards nothing to the game: its payload shows up in no Unity message.
        MultiSDK.getInstance().onResult(16, "dropped");
        assertEquals(0, unityCount("dropped"));
    }

    @Test
    public void shareTextAndImageOpenTheShareSheet() throws Exception {
        BridgeActivity game = startGame(false);
        SDKManager.ShareText("Invite", "Dance with me");
        Intent text = shadowOf(game).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Dance with me", text.getStringExtra(Intent.EXTRA_TEXT));

        // The image must exist in the app's files directory, because sharing reads it back through
        // a content URI.
        File shot = new File(game.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            out.write("PNG".getBytes());
        }
        SDKManager.ShareImage("Stage", shot.getPath());
        Intent image = shadowOf(game).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = image.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared through the app's FileProvider authority rather than as a file path,
        // and reading that URI through the content resolver returns the bytes that were written.
        assertEquals("com.calretec.games.idolworlds.fileprovider", uri.getAuthority());
        try (InputStream in = game.getContentResolver().openInputStream(uri)) {
            assertEquals("PNG", new String(in.readAllBytes()));
        }

        // With an empty title, neither share call starts a chooser.
        SDKManager.ShareText("", "Dance with me");
        SDKManager.ShareImage("", shot.getPath());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void permissionsAreCheckedAndAskedFor() {
        // notifications answered before, so no other request is pending when the game asks
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        BridgeActivity game = startGame(true);
        // The camera permission is not yet granted, so the first check answers false and the same
        // check after granting answers true.
        SDKManager.checkPermission((short) 1);
        assertEquals("false", TestSupport.unity("checkPermissionCallBack"));
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SDKManager.checkPermission((short) 1);
        assertEquals("true", TestSupport.unity("checkPermissionCallBack"));
        SDKManager.checkPermission((short) 42);
        // Permission code 42 sends no callback, so the count stays at the two earlier answers; the
        // surrounding spaces match only the callback-name field of a Unity line.
        assertEquals(2, unityCount(" checkPermissionCallBack "));

        SDKManager.getPermission((short) 2);
        // getPermission(2) requests READ_MEDIA_IMAGES with request code 4097, and passing a
        // granted result for that code into onRequestPermissionsResult reports true to the game.
        assertEquals(4097, shadowOf(game).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
        game.onRequestPermissionsResult(4097, new String[] {Manifest.permission.READ_MEDIA_IMAGES},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("true", TestSupport.unity("getPermissionCallBack"));
    }

    @Test
    public void clipboardAndVibration() {
        BridgeActivity game = startGame(false);
        SDKManager.copyToClipboard("ROOM-42");
        ClipboardManager clipboard = game.getSystemService(ClipboardManager.class);
        assertEquals("ROOM-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying also shows a confirmation toast.
        assertEquals("Copied Text", ShadowToast.getTextOfLatestToast());

        SDKManager.ScreenShark(300);
        Vibrator vibrator = game.getSystemService(Vibrator.class);
        assertTrue(shadowOf(vibrator).isVibrating());
        // ScreenShark starts a vibration lasting its millisecond argument.
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }

    private ReConnectActivity pressBack(android.app.Activity screen) {
        // dispatchKeyEvent returning true shows that Back is consumed: the activity opens
        // ReConnectActivity instead of closing.
        assertTrue(screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Intent asked = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReConnectActivity.class.getName(), asked.getComponent().getClassName());
        return Robolectric.buildActivity(ReConnectActivity.class, asked).setup().get();
    }

    @Test
    public void backAsksWhetherToLeaveTheGame() {
        BridgeActivity game = startGame(false);
        ReConnectActivity ask = pressBack(game);
        // The dialog's views belong to the library, so their ids are looked up by name through
        // ResourceUtil.
        Button no = ask.findViewById(ResourceUtil.getId(ask, "unium_btn_cancle"));
        assertEquals("No, keep playing", no.getText().toString());
        no.performClick();
        assertTrue(ask.isFinishing());
        // Cancelling finishes only the dialog and leaves the process running.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // A screen from another package gets the same Back handling as the game activity.
        MainActivity sdkScreen = Robolectric.buildActivity(MainActivity.class).setup().get();
        ask = pressBack(sdkScreen);
        ask.findViewById(ResourceUtil.getId(ask, "unium_btn_yes")).performClick();
        assertTrue(ask.isFinishing());
        // Confirming finishes the dialog and kills the app's own process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}

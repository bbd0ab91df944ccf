/*
 * Drives the login module the way the game does, through SDKManager.login and SDKManager.logout,
 * under Robolectric with the local game server running. Each test starts a fresh BridgeActivity.
 * loginScreen then checks that login("1") launched LoginActivity and builds that activity from the
 * captured intent, and signIn fills in and submits it. Results are read back with
 * TestSupport.unity, which returns the last message logged under the Unity tag for a given
 * callback name. Replies arrive asynchronously, so each check after a click goes through waitFor,
 * which idles the main looper until the condition holds or fails after 10 seconds.
 */
package com.dalnevio.bzloginmodule;

import static com.rentetor.TestSupport.unity;
import static com.rentetor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentetor.TestSupport;
import com.rentetor.bridge.BridgeActivity;
import com.rentetor.bridge.SDKManager;
import com.rentetor.sdk.DDianleSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** SDKManager.login and logout as the game calls them. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The game activity built anew before each test; started() reads the activities it launched.
     */
    BridgeActivity game;

    @Before
    public void startGame() {
        TestSupport.startServer();
        game = Robolectric.buildActivity(BridgeActivity.class).setup().get();
        SDKManager.init();
        // Anything launched during setup is dropped, so started() and getNextStartedActivity see
        // only activities that the test itself caused.
        shadowOf(game).clearNextStartedActivities();
    }

    /** the activity started next, waited for */
    Intent started() {
        // The one-element array lets the lambda hand back the intent it found, since a lambda may
        // only capture effectively final locals.
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so polling it until it is non-null
        // both waits for the launch and consumes it.
        waitFor(() -> (intent[0] = shadowOf(game).getNextStartedActivity()) != null);
        return intent[0];
    }

    LoginActivity loginScreen() {
        // With no usable refresh token stored, login must open the login screen rather than answer
        // the game directly.
        SDKManager.login("1");
        Intent intent = started();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The screen is built from the intent SDKManager produced, so it gets the same extras the
        // real launch would.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    JSONObject signIn(String name, String password) throws Exception {
        LoginActivity screen = loginScreen();
        ((EditText) screen.findViewById(R.id.edit_text_username)).setText(name);
        ((EditText) screen.findViewById(R.id.edit_text_password)).setText(password);
        screen.findViewById(R.id.signin_btn).performClick();
        // The sign-in result reaches the game asynchronously, so this waits until a LoginCallback
        // message has been logged.
        waitFor(() -> unity("LoginCallback") != null);
        assertTrue(screen.isFinishing());
        // The payload after the callback name in the Unity log line is the user's JSON.
        return new JSONObject(unity("LoginCallback"));
    }

    @Test
    public void signInWithNameAndPassword() throws Exception {
        JSONObject user = signIn("player1", "secret1");
        assertEquals("10001", user.getString("uid"));
        assertEquals("player1", user.getString("userName"));
        // The token handed to the game must be the one LoginService now holds.
        assertEquals(LoginService.getInstance().getCurrentToken(), user.getString("token"));
    }

    @Test
    public void guestSignIn() throws Exception {
        LoginActivity screen = loginScreen();
        screen.findViewById(R.id.guest_btn).performClick();
        waitFor(() -> unity("LoginCallback") != null);
        JSONObject user = new JSONObject(unity("LoginCallback"));
        // A guest's name is "Guest" followed by its uid, so a uid of 42 would give Guest42.
        assertEquals("Guest" + user.getString("uid"), user.getString("userName"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongPasswordShowsMessageAndSendsNothing() {
        LoginActivity screen = loginScreen();
        ((EditText) screen.findViewById(R.id.edit_text_username)).setText("player1");
        ((EditText) screen.findViewById(R.id.edit_text_password)).setText("secret2");
        screen.findViewById(R.id.signin_btn).performClick();
        // A refused password sends no callback, so the wait is on the warning view becoming
        // visible instead.
        waitFor(() -> screen.findViewById(R.id.warning_view).getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.sign_in_failed),
                ((TextView) screen.findViewById(R.id.warning_text_view)).getText().toString());
        // Null here means no LoginCallback line was logged at all, and the screen stays open for
        // another try.
        assertNull(unity("LoginCallback"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void userInfoRefusedForAnExpiredTokenReportsLoginFailed() {
        loginScreen();
        // The user-info request with a token the server refuses reports failure to the game as the
        // plain string loginFailed, not as JSON.
        DDianleSDK.getInstance().getUserInfo("expired");
        waitFor(() -> unity("LoginCallback") != null);
        assertEquals("loginFailed", unity("LoginCallback"));
    }

    @Test
    public void storedRefreshTokenLogsInWithoutScreenRefusedOneOpensIt() throws Exception {
        signIn("player2", "secret2");
        // Clearing the log removes the first sign-in's LoginCallback, so the next read can only
        // see the one from the silent login.
        ShadowLog.clear();
        SDKManager.login("1");
        waitFor(() -> unity("LoginCallback") != null);
        assertEquals("player2", new JSONObject(unity("LoginCallback")).getString("userName"));
        // No activity was started, which shows that the refresh token saved by the first sign-in
        // was enough to log in.
        assertNull(shadowOf(game).getNextStartedActivity());

        // Replacing the stored refresh token in the module's preferences with one the server does
        // not know makes the next login fall back to the screen; commit writes synchronously, so
        // the value is in place before login reads it.
        game.getSharedPreferences("bzloginmodule", 0).edit().putString("refreshToken", "unknown").commit();
        SDKManager.login("1");
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void logoutClearsTokensAndNextLoginOpensScreen() throws Exception {
        signIn("player1", "secret1");
        SDKManager.logout();
        // Logout answers at once, so no waitFor is needed before reading LogoutCallback.
        assertEquals("logoutSucc", unity("LogoutCallback"));
        assertNull(LoginService.getInstance().getCurrentToken());
        assertFalse(LoginService.getInstance().HasRefreshToken());
        // With both tokens cleared, loginScreen asserts that the next login opens the screen
        // again.
        loginScreen();
    }
}

/*
 * Drives the game's referral and event calls through SDKManager against the game server and checks
 * the replies the game logs under the Unity tag. newPlayer signs in a new guest through the login
 * screen the game starts. reply runs one call and waits for the first new log line that names one
 * of the expected callback methods. The referral test needs two players in turn, because the
 * second one checks in the first one's code. The event test claims a reward and then reads the
 * event list again to see the claim recorded.
 */
package com.rentetor.sgmyadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalnevio.bzloginmodule.LoginActivity;
import com.dalnevio.bzloginmodule.R;
import com.rentetor.TestSupport;
import com.rentetor.bridge.BridgeActivity;
import com.rentetor.bridge.SDKManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

/** Referral codes and special events, answered by the game server for the signed-in player. */
@RunWith(RobolectricTestRunner.class)
public class NFTReferralTest {
    private BridgeActivity game;

    @Before
    public void startGame() {
        TestSupport.startServer();
        game = Robolectric.buildActivity(BridgeActivity.class).setup().get();
        SDKManager.init();
    }

    /** a new player signs in as a guest on the login screen the game opens */
    private void newPlayer() {
        SDKManager.logout();
        SDKManager.login("1");
        // login is expected to start the login screen, so its intent is read from the game
        // activity's shadow and the screen is built from it; only then can the guest button be
        // clicked.
        Intent login = shadowOf(game).getNextStartedActivity();
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        screen.findViewById(R.id.guest_btn).performClick();
        // The screen finishing is what marks the sign-in as done, so later calls run as this
        // guest.
        TestSupport.waitFor(screen::isFinishing);
    }

    /** runs the call and gives the game's next message on one of the methods: "method message" */
    private static String reply(Runnable call, String... methods) {
        // Only log lines added after this count are searched, so a message left by an earlier call
        // is never taken as this call's answer.
        int before = ShadowLog.getLogsForTag("Unity").size();
        // This is a one-element array because the lambda below cannot assign a local variable.
        String[] found = new String[1];
        call.run();
        TestSupport.waitFor(() -> {
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
            // The loop stops at the first match, so the earliest matching line after the call is
            // the one returned.
            for (int i = before; i < logs.size() && found[0] == null; i++) {
                // A line is split into at most three parts: the second is the callback method and
                // the third is the rest. A line whose second word is NFTGetCodeError, followed by
                // "not signed in", gives "NFTGetCodeError not signed in".
                String[] parts = logs.get(i).msg.split(" ", 3);
                if (Arrays.asList(methods).contains(parts[1])) {
                    found[0] = parts[1] + " " + parts[2];
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String putCode(String code) {
        return reply(() -> SDKManager.NFTPutCode(code), "NFTPutCodeCallBack", "NFTPutCodeErrCallBack");
    }

    @Test
    public void referralCodeIsCheckedInOnceByAnotherPlayer() throws Exception {
        newPlayer();
        // Both the success and the error method are listed, so a failure also ends the wait and
        // shows up in the assertion instead.
        String joined = reply(SDKManager::NFTGetCode, "NFTGetCodeSuccess", "NFTGetCodeError");
        // The success message is JSON after the method name and one space, so that prefix is cut
        // off before parsing.
        JSONObject campaign = new JSONObject(joined.substring("NFTGetCodeSuccess ".length()));
        String code = campaign.getString("refCode");
        assertEquals("idolworlds_invite", campaign.getString("campaignCode"));
        // The player who owns a code cannot check it in.
        assertEquals("NFTPutCodeErrCallBack this is your own referral code", putCode(code));

        // A second guest first fails with an unknown code, then has the first player's code
        // accepted once and refused on the second try.
        newPlayer();
        assertEquals("NFTPutCodeErrCallBack unknown referral code", putCode("NOSUCH"));
        assertTrue(putCode(code).startsWith("NFTPutCodeCallBack {\"campaignCode\":\"idolworlds_invite\""));
        assertEquals("NFTPutCodeErrCallBack already checked in to this campaign", putCode(code));
    }

    @Test
    public void eventRewardIsClaimedOnce() {
        newPlayer();
        // A new player sees both events unclaimed.
        String events = reply(SDKManager::NFTRequestEventData, "NFTEventData", "NFTEventDataErr");
        assertEquals("NFTEventData [{\"id\":\"spring_gala\",\"name\":\"Spring Gala\",\"reward\":\"300 diamonds\","
                + "\"claimed\":false},{\"id\":\"fan_meeting\",\"name\":\"Fan Meeting\",\"reward\":\"1 golden ticket\","
                + "\"claimed\":false}]", events);
        String[] claim = {"NFTOnClaimEventReward", "NFTOnClaimEventRewardErr"};
        assertEquals("NFTOnClaimEventReward {\"eventId\":\"fan_meeting\",\"reward\":\"1 golden ticket\"}",
                reply(() -> SDKManager.NFTClaimEventReward("fan_meeting"), claim));
        // Claiming the same event again is refused, and an unknown id gives its own error.
        assertEquals("NFTOnClaimEventRewardErr reward already claimed",
                reply(() -> SDKManager.NFTClaimEventReward("fan_meeting"), claim));
        assertEquals("NFTOnClaimEventRewardErr unknown event",
                reply(() -> SDKManager.NFTClaimEventReward("no_such_event"), claim));
        // Only the success method is listed, so an error reply would not end the wait. The claimed
        // event should now show claimed as true.
        assertTrue(reply(SDKManager::NFTRequestEventData, "NFTEventData").contains("\"id\":\"fan_meeting\","
                + "\"name\":\"Fan Meeting\",\"reward\":\"1 golden ticket\",\"claimed\":true"));
    }

    @Test
    public void withoutSignInTheServerRefuses() {
        // When logged out, the two calls fail in different forms: NFTGetCode gives a text reason,
        // and the event request gives the HTTP status 401.
        SDKManager.logout();
        assertEquals("NFTGetCodeError not signed in", reply(SDKManager::NFTGetCode, "NFTGetCodeSuccess", "NFTGetCodeError"));
        assertEquals("NFTEventDataErr 401", reply(SDKManager::NFTRequestEventData, "NFTEventData", "NFTEventDataErr"));
    }
}

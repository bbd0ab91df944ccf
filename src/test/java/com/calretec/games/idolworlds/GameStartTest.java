/*
 * Robolectric tests that build the game's activities and check what their start-up, buttons and
 * lifecycle leave behind. They cover the current Unity activity, the services set up at launch,
 * the permission request, the screens opened, toasts, audio focus and log lines. Each test starts
 * TestSupport's server first and waits with TestSupport.waitFor where a result comes later.
 */
package com.calretec.games.idolworlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.Button;

import com.bz.idolworld.library.LibHelper;
import com.dalnevio.bzloginmodule.LoginActivity;
import com.dalnevio.bzloginmodule.LoginService;
import com.rentetor.TestSupport;
import com.rentetor.bridge.BridgeActivity;
import com.rentetor.sdk.constants.Constant;
import com.rentetor.sdk.util.ResourceUtil;
import com.unity3d.player.UnityPlayer;
import com.zenvivia.sea.MainActivity;
import com.zenvivia.sea.TestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Starting the game, the SDK's test screen, and the host activity's lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void launcherStartsUnityAndWiresTheServices() {
        // setup() takes the activity through create, start and resume, so everything its launch
        // does has run before the checks.
        BridgeActivity game = Robolectric.buildActivity(BridgeActivity.class).setup().get();

        assertSame(game, UnityPlayer.currentActivity);
        assertNotNull(LibHelper.getInstance().getmFirebaseService());
        assertNotNull(LibHelper.getInstance().getmAppflyerService().GetAppflyerId());
        assertEquals("idolworlds", LoginService.getInstance().getGameCodeCached());
        assertEquals("idolworlds_invite", LoginService.getInstance().getCampaignCodeCached());
        ShadowActivity.PermissionsRequest asked = shadowOf(game).getLastRequestedPermission();
        // The launch asks for the notification permission under request code 1125, and that
        // request is the last one it makes.
        assertEquals(1125, asked.requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
    }

    @Test
    public void testScreenButtonsInitLoginAndPay() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button init = screen.findViewById(ResourceUtil.getId(screen, "init"));
        assertEquals("Init", init.getText().toString());

        init.performClick();
        // Init is done once Constant.googlePayMap is set; login and pay are pressed only after
        // that.
        TestSupport.waitFor(() -> Constant.googlePayMap != null);
        screen.findViewById(ResourceUtil.getId(screen, "login")).performClick();
        // Login does not sign in by itself: it starts LoginActivity, which the check reads from
        // the queue of started activities.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());

        screen.findViewById(ResourceUtil.getId(screen, "pay")).performClick();
        // Nothing prepares a paid checkout here, so pay is expected to end in the cancel toast.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Payment cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lifecycleMovesAudioFocusAndResult1668ResumesUnity() {
        ActivityController<BridgeActivity> controller = Robolectric.buildActivity(BridgeActivity.class).setup();
        BridgeActivity game = controller.get();
        ShadowAudioManager audio = shadowOf((AudioManager) game.getSystemService(Context.AUDIO_SERVICE));
        assertNotNull(audio.getLastAudioFocusRequest());

        controller.pause();
        // Pausing the host must give back the audio focus it took at start-up.
        assertNotNull(audio.getLastAbandonedAudioFocusListener());

        Intent child = new Intent(game, TestActivity.class);
        game.startActivityForResult(child, 7);
        // The log is cleared first, so only lines written while the 1668 result is delivered can
        // match.
        ShadowLog.clear();
        shadowOf(game).receiveResult(child, 1668, null);
        assertTrue(ShadowLog.getLogsForTag("Unity").stream().anyMatch(log -> log.msg.equals("player resumed")));
    }
}

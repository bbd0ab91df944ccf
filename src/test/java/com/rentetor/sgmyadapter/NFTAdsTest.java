/*
 * Checks rewarded ads, analytics events and the messaging channel set up when BridgeActivity
 * starts. Ad and event behaviour is observed through the Unity and FirebaseAnalytics log tags,
 * read with logs(), which keeps matching messages in log order with their prefix removed. Each
 * test builds the game and idles the main looper first, so work posted during startup has run
 * before the checks.
 */
package com.rentetor.sgmyadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.os.Looper;

import com.bz.idolworld.library.AdsCallback;
import com.bz.idolworld.library.LibHelper;
import com.rentetor.TestSupport;
import com.rentetor.bridge.BridgeActivity;
import com.rentetor.bridge.SDKManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rewarded ads, analytics and the messaging channel, as the game starts and calls them. */
@RunWith(RobolectricTestRunner.class)
public class NFTAdsTest {
    private BridgeActivity game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(BridgeActivity.class).setup().get();
        // Runs the work posted while the activity was created, so ads and listeners are ready when
        // the test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An empty prefix returns every message under the tag unchanged.
     */
    private static List<String> logs(String tag, String prefix) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                found.add(item.msg.substring(prefix.length()));
            }
        }
        return found;
    }

    @Test
    public void rewardedVideoPlaysAndTheNextOneLoads() {
        SDKManager.NFTIsShowAds();
        // NFTIsShowAds answers 0 at first, 1 right after a video has played, and 0 again once the
        // main looper has run, which is when the next video loads.
        assertEquals("0", TestSupport.unity("NFTIsShowAdsCallback"));
        SDKManager.NFTInGameAdsButton();
        // One button press sends three callbacks in this order.
        assertEquals(Arrays.asList("1", "0", "2"), logs("Unity", "UniuSDK NFTInGameAdsButtonCallBack "));
        // Each added listener logs its own impression, so only the last entry is compared.
        List<String> impressions = logs("FirebaseAnalytics", "ad_impression "); // one per listener added
        assertEquals("{ad_format=rewarded_video, ad_platform=ironSource, ad_source=ironSource, ad_unit_name=Default,"
                + " currency=USD, value=0.0}", impressions.get(impressions.size() - 1));
        SDKManager.NFTIsShowAds();
        assertEquals("1", TestSupport.unity("NFTIsShowAdsCallback"));
        shadowOf(Looper.getMainLooper()).idle();
        SDKManager.NFTIsShowAds();
        assertEquals("0", TestSupport.unity("NFTIsShowAdsCallback"));
    }

    @Test
    public void eventsAreLoggedWithTheirParameters() {
        SDKManager.NFTLogEvent("tutorial_done");
        SDKManager.NFTLogEventLevel("level_up", "7");
        SDKManager.FirebaeEarnVirtualCurrency("diamond", "50");
        SDKManager.FirebaeSpendVirtualCurrency("diamond", "20", "costume");
        // Amounts arrive as strings and are logged as doubles, and parameters appear in key order.
        assertEquals(Arrays.asList("tutorial_done {}", "level_up {level=7}",
                "earn_virtual_currency {value=50.0, virtual_currency_name=diamond}",
                "spend_virtual_currency {item_name=costume, value=20.0, virtual_currency_name=diamond}"),
                logs("FirebaseAnalytics", ""));
        // The level event is also sent by a library on its own thread, so this waits for its log
        // line instead of checking at once.
        TestSupport.waitFor(() -> ShadowLog.getLogs().stream() // the real AppsFlyer library, on its own thread
                .anyMatch(item -> item.msg.endsWith("sendTrackingWithEvent: level_up")));
    }

    @Test
    public void libHelperAdsHearOpenRewardClose() {
        List<String> heard = new ArrayList<>();
        // A callback registered through LibHelper hears the same rewarded video that the
        // SDKManager button plays.
        LibHelper.getInstance().InitAds("idolworlds-ironsource", new AdsCallback() {
            @Override
            public void onRewardedVideoAdClosed() {
                heard.add("closed");
            }

            @Override
            public void onRewardedVideoAdOpened() {
                heard.add("opened");
            }

            @Override
            public void onRewardedVideoAdRewarded(String reward) {
                heard.add("rewarded " + reward);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        SDKManager.NFTInGameAdsButton();
        // The callbacks come in this order: opened, then rewarded with the reward name, then
        // closed.
        assertEquals(Arrays.asList("opened", "rewarded Virtual Item", "closed"), heard);
    }

    @Test
    public void startReadiesTheMessageChannel() {
        NotificationManager notifications = game.getSystemService(NotificationManager.class);
        // Starting the game creates the idolworlds_messages notification channel.
        assertNotNull(notifications.getNotificationChannel("idolworlds_messages"));
    }
}

/*
 * Exercises the channel SDK end to end through SDKManager: init loads the language tables and
 * product maps, a guest login supplies an account, and pay, setUserInfo and share then run against
 * the local server. Outcomes are read from toasts, the Unity log and the FirebaseAnalytics log
 * tag, each waited for because the work is asynchronous. loginAsGuest must come after startGame
 * and waits for the product maps first, since pay before they arrive only shows a wait message.
 * Order ids include System.nanoTime so that the first payment of an order is new to the bill
 * server.
 */
package com.rentetor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.android.billingclient.api.PaidCheckout;
import com.dalnevio.bzloginmodule.LoginActivity;
import com.dalnevio.bzloginmodule.R;
import com.rentetor.TestSupport;
import com.rentetor.bridge.BridgeActivity;
import com.rentetor.bridge.SDKManager;
import com.rentetor.sdk.bean.LanguageBean;
import com.rentetor.sdk.constants.Constant;
import com.rentetor.sdk.util.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** The channel SDK's init, pay, role data, share and bill server, as the game calls them through SDKManager. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSdkTest {
    /**
     * Role data in the form setUserInfo takes, with server, role and account values matching those
     * used by order.
     */
    private static final String ROLE = "{\"serverId\":181,\"serverName\":\"S1\",\"roleId\":1101,\"roleName\":\"amy\","
            + "\"roleLevel\":15,\"roleSex\":\"1\",\"rolePower\":10,\"vipLevel\":1,\"mGems\":60,\"dgId\":0,"
            + "\"dgName\":\"\",\"partyRoleId\":0,\"partyRoleName\":\"\",\"devideId\":\"dev1\",\"accountId\":\"114\"}";
    private BridgeActivity game;

    private void startGame() {
        TestSupport.startServer();
        game = Robolectric.buildActivity(BridgeActivity.class).setup().get();
        SDKManager.init();
    }

    private void loginAsGuest() {
        // Product maps load asynchronously after init; waiting here keeps later pay calls from
        // being turned away.
        TestSupport.waitFor(() -> Constant.googlePayMap != null);
        SDKManager.login("1");
        Intent screen = shadowOf(game).getNextStartedActivity();
        // The guest button signs in without a name or password, and the uid JSON check confirms
        // that the login succeeded.
        Robolectric.buildActivity(LoginActivity.class, screen).setup().get().findViewById(R.id.guest_btn).performClick();
        TestSupport.waitFor(() -> TestSupport.unity("LoginCallback") != null);
        assertTrue(TestSupport.unity("LoginCallback").startsWith("{\"uid\""));
    }

    /**
     * Builds the pay request JSON; only productId, orderId and money vary between calls.
     */
    private static String order(String productId, String orderId, String money) {
        return "{\"openGooglePay\":\"1\",\"openMolPay\":\"1\",\"money\":\"" + money + "\",\"productId\":\"" + productId
                + "\",\"productName\":\"gems\",\"orderId\":\"" + orderId + "\",\"accountId\":\"114\",\"roleId\":\"1101\","
                + "\"roleName\":\"amy\",\"roleLevel\":\"15\",\"serverId\":\"181\",\"serverName\":\"S1\","
                + "\"danceClubName\":\"\",\"GemsCount\":60,\"vipLevel\":1,\"deviceId\":\"dev1\",\"extString\":\"\"}";
    }

    /**
     * Toasts are the only sign of each pay outcome, so this polls until the latest one matches.
     */
    private static void waitForToast(String text) {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void initLoadsLanguagesAndProductMaps() {
        startGame();
        // The maps are cleared after init to recreate the moment before they arrive.
        Constant.googlePayMap = null;
        Constant.googleAmountMap = null;
        // paying before the product maps arrive only asks the player to wait
        SDKManager.pay(order("1001", "100", "99"));
        assertEquals(game.getString(ResourceUtil.getStringId(game, "GoogleProductList")), ShadowToast.getTextOfLatestToast());

        // Cleared maps are filled again once loading completes, which shows that the load happens
        // after init returns.
        TestSupport.waitFor(() -> Constant.googlePayMap != null);
        assertEquals("com.calretec.idolworlds.gems30", Constant.googlePayMap.get("1001"));
        assertEquals("$4.99", Constant.googleAmountMap.get("com.calretec.idolworlds.gems180"));
        DDianleSDK.getInstance().localeLanguage = "1";
        assertEquals("Payment cancelled", LanguageBean.getLanguage("user_cancel"));
        // Changing localeLanguage changes which translation getLanguage returns for a key.
        DDianleSDK.getInstance().localeLanguage = "4";
        assertEquals("付款成功", LanguageBean.getLanguage("usersys_pay_succ"));
    }

    @Test
    public void payIsCancelledUnlessPaidThenTheBillServerDecides() {
        startGame();
        loginAsGuest();
        // Resaving the address that init chose makes pay report to the local server that answers.
        SDKManager.SetBillServer(SDKManager.GetBillServer());
        // A fresh order id keeps the first successful payment from being refused as already paid.
        String orderId = "A" + System.nanoTime();
        SDKManager.pay(order("1001", orderId, "99"));
        waitForToast("Payment cancelled");

        // The test shows pay ends as cancelled unless payNextFlow is called before it.
        PaidCheckout.payNextFlow();
        SDKManager.pay(order("1001", orderId, "99"));
        waitForToast("Payment successful");

        // the same game order paid twice: the bill server refuses it, its message is shown
        PaidCheckout.payNextFlow();
        SDKManager.pay(order("1001", orderId, "99"));
        waitForToast("order " + orderId + " already paid");
    }

    @Test
    public void roleDataReReportsOwnedPurchasesAndLogsTheLastOrder() {
        startGame();
        loginAsGuest();
        // pay reports to the bill server the game saved: nothing answers there
        SDKManager.SetBillServer("http://127.0.0.1:9/bill/");
        String orderId = "B" + System.nanoTime();
        PaidCheckout.payNextFlow();
        SDKManager.pay(order("1002", orderId, "499"));
        // A failed report to the bill server shows a network error but leaves the purchase owned.
        waitForToast("Network error, please try again later");

        // the purchase is still owned: role data of type 0 reports it again, now to a bill server that answers
        SDKManager.SetBillServer(SDKManager.GetBillServer());
        // Role data of type 0 reports the owned purchase again, this time to the answering server,
        // and ends in a success toast.
        SDKManager.setUserInfo(0, ROLE);
        waitForToast("Payment successful");

        SDKManager.setUserInfo(4, "B0@_@x@_@499@_@USD");
        // Of the two type-4 reports, only the one carrying the order just paid produces a purchase
        // event.
        SDKManager.setUserInfo(4, orderId + "@_@x@_@499@_@USD");
        List<String> purchases = ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .map(item -> item.msg).filter(msg -> msg.startsWith("purchase ")).collect(Collectors.toList());
        assertEquals(1, purchases.size());
        assertTrue(purchases.get(0), purchases.get(0).contains("transaction_id=" + orderId));
    }

    @Test
    public void shareOpensTheShareSheetOrFails() throws Exception {
        startGame();
        // With no app yet able to receive text/plain sends, share reports failed.
        SDKManager.share((short) 1, "Dance with me");
        TestSupport.waitFor(() -> "failed".equals(TestSupport.unity("SharedCallback")));

        ComponentName chat = new ComponentName("com.example.chat", "com.example.chat.ShareActivity");
        ShadowPackageManager packages = shadowOf(game.getPackageManager());
        packages.addActivityIfNotPresent(chat);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        // Registering an activity whose filter matches a text/plain send is enough for share to
        // start a chooser and report success.
        packages.addIntentFilterForActivity(chat, filter);
        SDKManager.share((short) 1, "Dance with me");
        TestSupport.waitFor(() -> "success".equals(TestSupport.unity("SharedCallback")));
        Intent sheet = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        assertEquals("Dance with me", sheet.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT));
    }
}

/*
 * Follows the bill server address from start to saved value. It is empty before SDKManager.init,
 * set by init to the local server's bill path, and written by SetBillServer to preferences under
 * AndroidBillServer. The separate instrumentedPackages setting gives this class its own sandbox,
 * so SDKManager's static state starts empty.
 */
package com.rentetor.bridge;

import static org.junit.Assert.assertEquals;

import com.rentetor.TestSupport;
import com.rentetor.sdk.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The bill server address. Its own sandbox (instrumentedPackages differ), so the SDK starts as in a new app. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.rentetor.bridge")
public class BillServerTest {

    @Test
    public void billServerIsSetAndRead() {
        TestSupport.startServer();
        BridgeActivity game = Robolectric.buildActivity(BridgeActivity.class).setup().get();
        assertEquals("", SDKManager.GetBillServer());
        SDKManager.init();
        assertEquals("http://127.0.0.1:18470/bill/", SDKManager.GetBillServer());
        SDKManager.SetBillServer("http://127.0.0.1:18470/bill2/");
        // Setting an empty address leaves the saved one as it was, so the stored value is still
        // bill2.
        SDKManager.SetBillServer("");
        assertEquals("http://127.0.0.1:18470/bill2/", SharedPreferencesUtil.getValue(game, "AndroidBillServer", ""));
    }
}

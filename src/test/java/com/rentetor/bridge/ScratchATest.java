package com.rentetor.bridge;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.rentetor.TestSupport;
import com.rentetor.sdk.util.ResourceUtil;
import com.zenvivia.sea.MainActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zenvivia")
public class ScratchATest {
    @Test
    public void mainActivity() {
        TestSupport.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("SCRATCH currentActivity=" + UnityPlayer.currentActivity);
        main.findViewById(ResourceUtil.getId(main, "init")).performClick();
        main.findViewById(ResourceUtil.getId(main, "login")).performClick();
        TestSupport.waitFor(() -> true);
        Intent next;
        while ((next = shadowOf(main).getNextStartedActivity()) != null) System.out.println("SCRATCH started " + next);
        main.findViewById(ResourceUtil.getId(main, "pay")).performClick();
        TestSupport.waitFor(() -> true);
        SDKManager.SetBillServer("http://127.0.0.1:18470/bill/");
        System.out.println("SCRATCH bill " + SDKManager.GetBillServer());
        SDKManager.EnterRoom("r", "u");
        SDKManager.setUserInfo(2, "{\"serverId\":1,\"serverName\":\"s\",\"roleId\":2,\"roleName\":\"r\",\"roleLevel\":7,\"roleSex\":\"f\",\"rolePower\":1,\"vipLevel\":0,\"mGems\":5,\"dgId\":0,\"dgName\":\"\",\"partyRoleId\":0,\"partyRoleName\":\"\",\"devideId\":\"d\",\"accountId\":\"a\"}");
        BridgeActivity game = Robolectric.buildActivity(BridgeActivity.class).setup().get();
        shadowOf(game).receiveResult(new Intent(game, MainActivity.class), 1668, null);
        System.out.println("SCRATCH done");
    }
}

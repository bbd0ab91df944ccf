package com.rentetor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calretec.gameserver.GameServer;

import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests share: the game server stand-in, what reached Unity, and waiting for replies. */
public final class TestSupport {
    private TestSupport() {
    }

    public static void startServer() {
        GameServer.start(GameServer.PORT);
    }

    /** the last message sent to the game's method, or null */
    public static String unity(String method) {
        String found = null;
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        for (ShadowLog.LogItem item : logs) {
            String[] parts = item.msg.split(" ", 3);
            if (parts.length == 3 && parts[1].equals(method)) {
                found = parts[2];
            } else if (parts.length == 2 && parts[1].equals(method)) {
                found = "";
            }
        }
        return found;
    }

    /** runs the main looper until the condition holds; fails after 10 seconds */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}

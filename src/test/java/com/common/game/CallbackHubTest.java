/*
 * Checks that static UserGameHelper calls are passed to handlers registered by name on
 * ScriptBridge, with their arguments intact and in order, and that handler results come back to
 * the caller. Each test registers a handler for one name before calling the helper. The record
 * helper stores every argument array in got, so assertions can pick calls out by their position.
 */
package com.common.game;

import static org.junit.Assert.*;

import com.common.common.UserApp;
import com.common.game.engine.ScriptBridge;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UserApp.class)
public class CallbackHubTest {
    private final List<Object[]> got = new ArrayList<>();

    /**
     * The handler returns null, so it only suits calls whose result the test ignores.
     */
    private void record(String name) {
        ScriptBridge.register(name, args -> {
            got.add(args);
            return null;
        });
    }

    @Test
    public void locationReachesGameWithArgsInOrder() {
        record("locationCallback");
        UserGameHelper.locationCallback(0, "ok", "CN", "GD", "SZ", 22.5, 114.1);
        assertArrayEquals(new Object[]{0, "ok", "CN", "GD", "SZ", 22.5, 114.1}, got.get(0));
    }

    @Test
    public void loginGetUserDataOverloadsReachGameApart() {
        // Both overloads go to the same name, so got.get(0) and got.get(1) tell them apart only by
        // call order and argument count.
        record("loginGetUserDataCallback");
        UserGameHelper.loginGetUserDataCallback(1, "open", "token");
        UserGameHelper.loginGetUserDataCallback(2, "u1", "tk", "u2");
        assertArrayEquals(new Object[]{1, "open", "token"}, got.get(0));
        assertArrayEquals(new Object[]{2, "u1", "tk", "u2"}, got.get(1));
    }

    @Test
    public void changeUserGoldReturnsGameTotalAndKeepsChangesFromTwoThreads() throws Exception {
        int[] gold = {100};
        // The handler returns the new total, which changeUserGold must pass back: 100 + (-10) =
        // 90. Two threads then each add 1 five thousand times, so the total is 90 + 10000 = 10090
        // only if no two handler runs overlap, because gold[0] += is not atomic.
        ScriptBridge.register("changeUserGold", args -> gold[0] += (Integer) args[0]);
        assertEquals(90, UserGameHelper.changeUserGold(-10));
        Runnable add = () -> {
            for (int i = 0; i < 5000; i++) UserGameHelper.changeUserGold(1);
        };
        Thread a = new Thread(add), b = new Thread(add);
        a.start();
        b.start();
        a.join();
        b.join();
        assertEquals(10090, gold[0]);
    }

    @Test
    public void unansweredQueriesGiveDefaults() {
        // A null handler and a handler that returns null must both give defaults: 0, false and an
        // empty string.
        ScriptBridge.register("getGameID", null);
        ScriptBridge.register("isInstallVersion", null);
        ScriptBridge.register("gameSocket", args -> null);
        assertEquals(0, UserGameHelper.getGameID());
        assertFalse(UserGameHelper.isInstallVersion());
        assertEquals("", UserGameHelper.gameSocket("localhost", "80", (short) 1));
    }
}

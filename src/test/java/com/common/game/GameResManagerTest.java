/*
 * Drives GameResManager against a local HTTP server that records each request body and answers
 * with a settable status and reply. Setting the latch hold can keep an answer back. getResPrefix
 * is expected to return a fallback at once, start a single background sync, and later return the
 * server's msg with a slash appended. reset clears the singleton through reflection and points
 * updateUrl at the server, so each run starts unsynced. callUntil polls while draining the main
 * looper, because results arrive on other threads.
 */
package com.common.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import com.common.common.UserApp;
import com.common.common.utils.EncryptUtil;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UserApp.class)
public class GameResManagerTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    /**
     * Volatile because the server's pool threads read these while the test thread writes them.
     */
    private volatile int status = 200;
    private volatile String reply = "";
    /**
     * A count of zero lets the handler answer at once; a test swaps in a count of 1 to keep a
     * request in flight.
     */
    private volatile CountDownLatch hold = new CountDownLatch(0);
    private HttpServer server;
    private GameResManager m;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which reset reads back to build updateUrl.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            bodies.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            try {
                hold.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            byte[] b = reply.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        // A cached pool lets new requests be handled while an earlier one is still waiting on
        // hold.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        reset();
    }

    @After
    public void tearDown() {
        // Releases any handler still blocked on the latch, so no server thread sits out its
        // five-second wait.
        hold.countDown();
        server.stop(0);
    }

    private void reset() throws Exception {
        // The singleton field is private, so it is cleared through reflection to force a fresh
        // instance with no sync state.
        java.lang.reflect.Field f = GameResManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        m = GameResManager.getInstance();
        GameResManager.updateUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/OpsServ/getUpdateInfo.do";
    }

    /** Calls getResPrefix until the server has had n requests (or more) and the prefix is want. */
    private void callUntil(int n, String want) throws Exception {
        String p = null;
        // 250 tries at 20 ms each give about five seconds before the test fails with the last
        // count and prefix.
        for (int i = 0; i < 250; i++) {
            // Runs work posted to the main thread, where sync results may be delivered.
            shadowOf(Looper.getMainLooper()).idle();
            p = m.getResPrefix(ctx);
            if (bodies.size() >= n && want.equals(p))
                return;
            Thread.sleep(20);
        }
        fail("requests " + bodies.size() + " prefix " + p);
    }

    @Test
    public void postsEncodedDeviceFactsOnceAndTakesServerPrefix() throws Exception {
        hold = new CountDownLatch(1);
        reply = "{\"code\":1,\"msg\":\"r5\"}";
        // While the first request is held open, the prefix stays "0" and a second call must not
        // start another request.
        assertEquals("0", m.getResPrefix(ctx));
        for (int i = 0; i < 250 && bodies.isEmpty(); i++)
            Thread.sleep(20);
        assertEquals("0", m.getResPrefix(ctx));
        Thread.sleep(200);
        assertEquals(1, bodies.size()); // in flight: no second request

        Map<String, String> form = new HashMap<>();
        for (String kv : bodies.get(0).split("&")) {
            String[] p = kv.split("=", 2);
            form.put(p[0], URLDecoder.decode(p[1], "UTF-8"));
        }
        assertEquals("1.0", form.get("pver"));
        // ENCODE_DATA is Base64 of a 16-byte IV followed by AES/CBC ciphertext keyed with
        // EncryptUtil.KEY. Decrypting it yields JSON holding the package name and a device id that
        // is not empty.
        byte[] raw = Base64.decode(form.get("ENCODE_DATA"), Base64.DEFAULT);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(EncryptUtil.KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(raw, 0, 16));
        JSONObject json = new JSONObject(new String(c.doFinal(raw, 16, raw.length - 16), StandardCharsets.UTF_8));
        assertEquals(ctx.getPackageName(), json.getString("pkg"));
        assertFalse(json.getString("deviceid").isEmpty());

        hold.countDown();
        // Once the answer is released, msg "r5" becomes prefix "r5/", and later calls send nothing
        // more.
        callUntil(1, "r5/");
        Thread.sleep(100);
        assertEquals("r5/", m.getResPrefix(ctx));
        assertEquals(1, bodies.size()); // synced: no more requests

        // A fresh instance whose sync answers code 0 must report prefix "1", after a second
        // request.
        reset();
        reply = "{\"code\":0}";
        callUntil(2, "1");
    }

    @Test
    public void failedSyncKeepsLastPrefixAndNextCallAsksAgain() throws Exception {
        // Three kinds of failure: HTTP 500, a body that is not JSON, and code 1 with an empty msg.
        String[][] failures = {{"500", "{\"code\":0}"}, {"200", "not json"}, {"200", "{\"code\":1,\"msg\":\"\"}"}};
        for (String[] f : failures) {
            reset();
            // bodies is never cleared between rounds, so counts are taken relative to the size at
            // the start of each round.
            int base = bodies.size();
            status = 200;
            reply = "{\"code\":1,\"msg\":\"r5\"}";
            callUntil(base + 1, "r5/");
            status = Integer.parseInt(f[0]);
            reply = f[1];
            m.syncResources(ctx);
            // base + 3 means the first sync, the explicit syncResources, and one more request
            // started by getResPrefix because the failure left the manager unsynced.
            callUntil(base + 3, "r5/"); // the failed sync keeps r5/, the next call asks again
        }
    }
}

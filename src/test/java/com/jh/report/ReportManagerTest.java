/*
 * Checks how ReportManager turns ad lifecycle calls into HTTP reports, JSON events and calls to
 * the analytics stubs. A local server sorts requests: queries to /report are parsed into the
 * reports queue, and any other request has its JSON body read by Gson into the events queue. Tests
 * wait on these queues with timeouts and also inspect the stubs' static lists. setUp points the
 * SDK URLs at the server, clears the singleton and both stub lists, and registers zone v1. Each
 * test then replays one ad sequence and asserts exactly which upTypes go out, and which are held
 * back.
 */
package com.jh.report;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import analytics.EventLogger;
import analytics.EventReporter;
import app.ad.config.AdZoneInfo;
import com.common.common.UserApp;
import com.google.gson.Gson;
import com.jh.sdk.SdkConfigManager;
import com.jh.sdk.SdkEventManager;
import com.jh.sdk.SdkReporter;
import com.sun.net.httpserver.HttpServer;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

// com.jh.report 受插桩，ReportManager 取的时间随 ShadowSystemClock 推进
@RunWith(RobolectricTestRunner.class)
@Config(application = UserApp.class, instrumentedPackages = "com.jh.report")
public class ReportManagerTest {
    /**
     * Blocking queues let the test thread wait for requests that arrive on server threads.
     */
    private final BlockingQueue<Map<String, String>> reports = new LinkedBlockingQueue<>();
    private final BlockingQueue<Map<String, Object>> events = new LinkedBlockingQueue<>();
    private HttpServer server;
    private ReportManager rm;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            if (ex.getRequestURI().getPath().equals("/report")) {
                Map<String, String> q = new HashMap<>();
                // Keys and values are URL-decoded, and a split limit of 2 keeps any '=' inside a
                // value.
                for (String kv : ex.getRequestURI().getRawQuery().split("&")) {
                    String[] p = kv.split("=", 2);
                    q.put(URLDecoder.decode(p[0], UTF_8), URLDecoder.decode(p[1], UTF_8));
                }
                reports.add(q);
            } else {
                // Gson reads JSON numbers as Double, so later assertions compare with values such
                // as 807.0 and 1.534 and look events up by keys such as 1.0.
                events.add(new Gson().fromJson(new InputStreamReader(ex.getRequestBody(), UTF_8), Map.class));
            }
            // A length of -1 sends headers with no response body.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        SdkReporter.reportUrl = base + "/report";
        SdkEventManager.eventUrl = base + "/event";
        Field f = ReportManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        rm = ReportManager.getInstance();
        EventReporter.events.clear();
        EventLogger.events.clear();
        zone("v1", 0);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Registers a zone under the given virtual id with adzId "z" + id, so v1 becomes zv1, which
     * every report and event must echo.
     */
    private static void zone(String id, int type) {
        AdZoneInfo z = new AdZoneInfo();
        z.adzId = "z" + id;
        z.adzType = type;
        z.platformId = 807;
        z.pPlatId = 108;
        z.virId = id;
        SdkConfigManager.getInstance().admobChildConfigs.put(id, z);
    }

    private Map<String, String> report() throws InterruptedException {
        // A null after five seconds means the expected report never arrived.
        Map<String, String> r = reports.poll(5, SECONDS);
        assertNotNull(r);
        return r;
    }

    /** n 个事件，按 upType 归类（实时与排队的到达顺序不定） */
    private Map<Object, Map<String, Object>> events(int n) throws InterruptedException {
        Map<Object, Map<String, Object>> byType = new HashMap<>();
        for (int i = 0; i < n; i++) {
            Map<String, Object> e = events.poll(5, SECONDS);
            assertNotNull(e);
            // Events are keyed by upType, so two events of the same type would overwrite each
            // other; each test expects distinct types.
            byType.put(e.get("upType"), e);
        }
        return byType;
    }

    private void assertNothingMore() throws InterruptedException {
        // The longer wait on reports also gives stray events time to arrive before the short check
        // on events.
        assertNull(reports.poll(300, MILLISECONDS));
        assertNull(events.poll(10, MILLISECONDS));
    }

    private static void online(String key) {
        // commit writes synchronously, so the switch is visible to the very next ReportManager
        // call.
        RuntimeEnvironment.getApplication().getSharedPreferences("online_config", 0).edit().putString(key, "true").commit();
    }

    private static List<Object> reported(String name, String param) {
        List<Object> out = new ArrayList<>();
        for (Object[] e : EventReporter.events) {
            // Keeps only entries whose platform value is 1, taking one parameter from each.
            if (name.equals(e[0]) && (int) e[2] == 1) out.add(((Map<?, ?>) e[1]).get(param));
        }
        return out;
    }

    @Test
    public void requestFillShowClickReachReportAndEventServers() throws Exception {
        rm.reportRequestAd("v1");
        // The 1534 ms between request and fill appear as fillTime "1.5" in the report and as 1.534
        // in the event.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1534));
        rm.reportRequestAdScucess("v1");
        rm.reportShowAd("v1");
        rm.reportClickAd("v1");
        Map<Object, Map<String, Object>> ev = events(4);
        // upTypes 1 to 4 follow the call order request, fill, show, click. Only fill (2) carries
        // fillTime, and the other types must omit it.
        for (int t = 1; t <= 4; t++) {
            Map<String, String> r = report();
            assertEquals("" + t, r.get("upType"));
            assertEquals("zv1", r.get("adzId"));
            assertEquals("v1", r.get("adIdVals"));
            assertEquals("108", r.get("pPlatId"));
            assertEquals(t == 2 ? "1.5" : null, r.get("fillTime"));
            Map<String, Object> e = ev.get((double) t);
            assertEquals("zv1", e.get("adzId"));
            assertEquals(807.0, e.get("platformId"));
            assertEquals(t == 2 ? 1.534 : null, e.get("fillTime"));
        }
        assertNothingMore();
    }

    @Test
    public void emptyOrUnknownIdSendsNothing() throws Exception {
        // An empty id and an unregistered id send nothing, so the only report and event come from
        // the v1 request.
        rm.reportRequestAd("");
        rm.reportRequestAd("nope");
        rm.reportShowAd("nope");
        rm.reportRequestAd("v1");
        assertEquals("v1", report().get("adIdVals"));
        assertEquals("v1", events(1).get(1.0).get("adIdVals"));
        assertNothingMore();
    }

    @Test
    public void onlyTheFirstClickAfterAShowIsReported() throws Exception {
        // The click before any show sends nothing. After the show only one click report goes out,
        // yet the analytics stub records two clicks, with reClick 0 and then 1.
        rm.reportClickAd("v1");
        rm.reportShowAd("v1");
        rm.reportClickAd("v1");
        rm.reportClickAd("v1");
        assertEquals("3", report().get("upType"));
        assertEquals("4", report().get("upType"));
        events(2);
        assertNothingMore();
        assertEquals(Arrays.asList(0, 1), reported("ad_click", "reClick"));
    }

    @Test
    public void priceSavedBeforeShowGoesOutOnce() throws Exception {
        // The price saved for zv1 goes out with the next show only. That show sends upType 3 and
        // then 22 with showPrice and priceType "1"; the second show sends just 3.
        rm.saveShowPrice("zv1", "0.35");
        rm.reportShowAd("v1");
        rm.reportShowAd("v1");
        assertEquals("3", report().get("upType"));
        Map<String, String> p = report();
        assertEquals("22", p.get("upType"));
        assertEquals("0.35", p.get("showPrice"));
        assertEquals("1", p.get("priceType"));
        assertEquals(0.35, events(3).get(22.0).get("showPrice"));
        assertEquals("3", report().get("upType"));
        assertNothingMore();
    }

    @Test
    public void requestErrorOncePerRequestAndOnlyWithOnlineSwitch() throws Exception {
        // Error reports need both online switches and a pending request, and a request gives at
        // most one. Only the error 2 s after the second request reaches the servers, as upType 23
        // with backTime 2.0; the analytics stub sees two errors in all.
        online("ad_error_event_enable");
        rm.reportRequestAdError("v1", 3, "no fill");
        rm.reportRequestAd("v1");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        rm.reportRequestAdError("v1", 3, "no fill");
        online("REPORT_REQUEST_AD_FAIL");
        rm.reportRequestAdError("v1", 3, "no fill");
        rm.reportRequestAd("v1");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        rm.reportRequestAdError("v1", 3, "no fill");
        rm.reportRequestAdError("v1", 3, "no fill");
        assertEquals("1", report().get("upType"));
        assertEquals("1", report().get("upType"));
        Map<String, String> r = report();
        assertEquals("23", r.get("upType"));
        assertEquals("2.0", r.get("backTime"));
        assertEquals(2.0, events(3).get(23.0).get("backTime"));
        assertNothingMore();
        assertEquals(Arrays.asList("no fill", "no fill"), reported("ad_request_error", "adzErrorMsg"));
    }

    @Test
    public void videoCloseReportsSecondsSinceShow() throws Exception {
        // After 45 s the first close sends upType 13 with itstCloseTime "45" (event value 45.0),
        // and the second close sends nothing.
        zone("v4", 4);
        rm.reportShowAd("v4");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(45));
        rm.reportVideoCloseTime();
        rm.reportVideoCloseTime();
        assertEquals("3", report().get("upType"));
        Map<String, String> r = report();
        assertEquals("13", r.get("upType"));
        assertEquals("45", r.get("itstCloseTime"));
        assertEquals(45.0, events(2).get(13.0).get("itstCloseTime"));
        assertNothingMore();
    }

    @Test
    public void completionReportedOnceAShow() throws Exception {
        zone("v4", 4);
        // A completion before any show is ignored. After the show, the first completion sends
        // upType 16 and the repeat sends nothing, while EventLogger receives one level event.
        rm.reportVideoCompleted("v4");
        rm.reportShowAd("v4");
        rm.reportVideoCompleted("v4");
        rm.reportVideoCompleted("v4");
        assertEquals("3", report().get("upType"));
        assertEquals("16", report().get("upType"));
        events(2);
        assertNothingMore();
        assertEquals(1, reported("ad_video_completed", "adzId").size());
        assertEquals(Arrays.asList("video_click_level_1"), EventLogger.events);
    }

    @Test
    public void levelEventsAtFirstThirdAndFifthIntersShow() {
        // Five shows of a zone with adzType 1 should grow EventLogger only at the first, third and
        // fifth show, adding levels 1, 2 and 3.
        zone("i1", 1);
        List<Integer> counts = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            rm.reportShowAd("i1");
            counts.add(EventLogger.events.size());
        }
        assertEquals(Arrays.asList(1, 1, 2, 2, 3), counts);
        assertEquals(Arrays.asList("inters_show_level_1", "inters_show_level_2", "inters_show_level_3"), EventLogger.events);
    }
}

/*
 * Runs AdsManager end to end with the real adapters, the fake SDKs and a loopback server that
 * records every report and event. Each test builds a zone with zone(), calls an init or show
 * method, and lets the main looper and worker threads run with run(). It then checks the
 * game-facing listener, the views in the Activity's content and what reached the server. Setup
 * initialises both SDKs and leaves the test panel off, and tearDown resets the fake SDK switches
 * and stops the manager and the server. Platforms are tried highest priority first, and a failing
 * platform passes the request to the next one.
 */
package com.adv.core;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ads.adapters.AdMobSdkManager;
import com.ads.adapters.KidozInitManager;
import com.common.common.UserApp;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.jh.sdk.SdkConfigManager;
import com.jh.sdk.SdkEventManager;
import com.jh.sdk.SdkReporter;
import com.kidoz.sdk.api.Kidoz;
import com.kidoz.sdk.api.ads.banner.KidozBannerView;
import com.pridenia.utils.AdTestUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import adlistener.BannerAdListener;
import adlistener.InterstitialAdListener;
import adlistener.VideoAdListener;
import app.ad.config.AdConfig;
import app.ad.config.AdPlatformConfig;
import app.ad.config.BannerAdConfig;
import app.ad.config.BidPlatform;
import app.ad.config.InterstitialAdConfig;
import app.ad.config.VideoAdConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = UserApp.class)
public class AdsManagerTest {
	private Activity act;
	private ViewGroup content;
	/**
	 * The manager is a singleton shared by all tests, which is why tearDown stops it.
	 */
	private final AdsManager mgr = AdsManager.getInstance();
	/**
	 * A new server is created for each test on a system-chosen port and stopped in tearDown.
	 */
	private HttpServer server;
	/** what reached the report server (its query, "path" /report) and the event server (its JSON, /event) */
	private final List<Map<String, Object>> sent = new CopyOnWriteArrayList<>();

	@Before
	@SuppressWarnings("unchecked")
	public void setUp() throws Exception {
		// the adapters' reports go to this machine
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// Reports carry their data in the query, which is decoded into pairs. Events have no query
		// and send a JSON body, which Gson parses into a map, so numbers there arrive as doubles.
		server.createContext("/", ex -> {
			Map<String, Object> m = new HashMap<>();
			if (ex.getRequestURI().getRawQuery() != null) {
				for (String kv : ex.getRequestURI().getRawQuery().split("&")) {
					// A split limit of 2 keeps any further '=' inside the value.
					String[] p = kv.split("=", 2);
					m.put(URLDecoder.decode(p[0], UTF_8), URLDecoder.decode(p[1], UTF_8));
				}
			} else {
				m = new Gson().fromJson(new InputStreamReader(ex.getRequestBody(), UTF_8), Map.class);
			}
			// The request path is stored under the key path so callers can tell /report messages
			// from /event messages.
			m.put("path", ex.getRequestURI().getPath());
			sent.add(m);
			ex.sendResponseHeaders(200, -1);
			ex.close();
		});
		server.start();
		String base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
		SdkReporter.reportUrl = base + "/report";
		SdkEventManager.eventUrl = base + "/event";
		act = Robolectric.buildActivity(Activity.class).setup().get();
		content = act.findViewById(android.R.id.content);
		// both SDKs initialised first: a first request of an uninitialised SDK only starts its init
		AdMobSdkManager.getInstance().initSDK(act, "", null);
		KidozInitManager.getInstance().initSDK(act, "p339,k339", null);
		// One second of looper time lets both inits finish before any test requests an ad.
		run(1);
		// a new start without the panel's switch file: the test panel is off
		AdTestUtil.canShowAdTestUtil(act);
	}

	@After
	public void tearDown() {
		// The fake SDK switches are static and outlive the test, so they are reset for the next
		// one.
		MobileAds.failLoadCode = 0;
		Kidoz.interstitialPrice = 0;
		mgr.stop(act);
		server.stop(0);
	}

	/** the first report or event of this upType that reached the server within waitMs, else null */
	private Map<String, Object> sent(String path, int upType, long waitMs) throws InterruptedException {
		// Polls every 20 ms until waitMs of real time has passed, and returns the earliest
		// matching message in arrival order.
		for (long end = System.currentTimeMillis() + waitMs; System.currentTimeMillis() < end; Thread.sleep(20)) {
			for (Map<String, Object> m : sent) {
				// upType is a string when it comes from a query but a double when it comes from
				// JSON. For upType 13 the pattern therefore matches both 13 and 13.0.
				if (path.equals(m.get("path")) && String.valueOf(m.get("upType")).matches(upType + "(\\.0)?")) {
					return m;
				}
			}
		}
		return null;
	}

	/** runs the main looper for some seconds, giving the adapters' worker threads time too */
	private void run(int seconds) {
		// Each second is ten steps of 100 ms looper time, each followed by 5 ms of real sleep for
		// background threads. For example, run(2) is 20 steps: 2 s of looper time and at least 100
		// ms of real time.
		for (int i = 0; i < seconds * 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	private static <T extends AdConfig> T zone(T config, int... platIds) {
		// The zone id comes from the first platform. For example, zone(config, 339) gives zone339
		// with adIdVals p339,k339.
		config.adzId = "zone" + platIds[0];
		for (int i = 0; i < platIds.length; i++) {
			AdPlatformConfig plat = new AdPlatformConfig();
			plat.platId = platIds[i];
			plat.priority = i; // the last listed goes first
			plat.adIdVals = "p" + platIds[i] + ",k" + platIds[i];
			config.adPlatDistribConfigs.add(plat);
		}
		return config;
	}

	/** the test panel as a tester uses it: switch file, these platforms chosen with its buttons, save, start */
	private void testPanel(String... chosen) throws Exception {
		// With the switch file present and the app marked debuggable, canShowAdTestUtil must
		// return true.
		File sw = new File(Environment.getExternalStorageDirectory(), "APP_TOOLS/_AdTest");
		sw.getParentFile().mkdirs();
		sw.createNewFile();
		RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		assertTrue(AdTestUtil.canShowAdTestUtil(act));
		AdTestUtil.initTestPlat();
		AdTestUtil.setLogView(act);
		// The panel row is found by its view id. Its second child holds the platform buttons and
		// its first child is the save button.
		ViewGroup row = act.findViewById(100008);
		ViewGroup buttons = (ViewGroup) ((ViewGroup) row.getChildAt(1)).getChildAt(0);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			// Clicks every button whose label is among chosen, leaving the others as they are.
			if (Arrays.asList(chosen).contains(((TextView) buttons.getChildAt(i)).getText().toString())) {
				buttons.getChildAt(i).performClick();
			}
		}
		row.getChildAt(0).performClick();
		// Read again after saving so that the chosen platforms take effect.
		AdTestUtil.initTestPlat();
	}

	/**
	 * Builds an interstitial zone in which platform 339 bids with the given floor price.
	 */
	private static InterstitialAdConfig biddingZone(String floorPrice, int... platIds) {
		InterstitialAdConfig config = zone(new InterstitialAdConfig(), platIds);
		BidPlatform bid = new BidPlatform();
		bid.platformId = 339;
		bid.floorPrice = floorPrice;
		config.bidPlatVirIds.add(bid);
		return config;
	}

	private View bannerView() {
		// The banner is the first child of the last view added to content. The result is null if
		// that view is not a group or has no children.
		View last = content.getChildAt(content.getChildCount() - 1);
		return last instanceof ViewGroup && ((ViewGroup) last).getChildCount() > 0
				? ((ViewGroup) last).getChildAt(0) : null;
	}

	private void tapAd() {
		// Clicks the topmost view of content, which is where a full-screen ad is shown.
		content.getChildAt(content.getChildCount() - 1).performClick();
	}

	@Test
	public void bannerFallsBackToNextPlatformAndHides() {
		BannerAdListener listener = mock(BannerAdListener.class);
		mgr.initBanner(zone(new BannerAdConfig(), 339, 807), act, listener);
		// With priorities 0 and 1, 807 goes first and fails with code 3, and the manager falls
		// back to 339, whose banner is shown.
		MobileAds.failLoadCode = 3;
		int before = content.getChildCount();

		mgr.showBanner(0, false);
		run(1);

		verify(listener).onReceiveAdSuccess();
		verify(listener, never()).onReceiveAdFailed(anyString());
		assertTrue(bannerView() instanceof KidozBannerView);
		// The config entry for the serving platform's ids records 339.
		assertEquals(339, SdkConfigManager.getInstance().admobChildConfigs.get("p339,k339").platformId);

		mgr.hiddenBanner();
		// Hiding removes the banner container, so the child count returns to its earlier value.
		assertEquals(before, content.getChildCount());
	}

	@Test
	public void bannerAllPlatformsFailing_tellsGame() {
		BannerAdListener listener = mock(BannerAdListener.class);
		mgr.initBanner(zone(new BannerAdConfig(), 807), act, listener);
		MobileAds.failLoadCode = 3;

		mgr.showBanner(0, false);
		run(1);

		verify(listener).onReceiveAdFailed(anyString());
		verify(listener, never()).onReceiveAdSuccess();
	}

	@Test
	public void highestPriorityFirst_testPanelSkipsDeselected() throws Exception {
		BannerAdListener listener = mock(BannerAdListener.class);
		mgr.initBanner(zone(new BannerAdConfig(), 339, 807), act, listener);
		mgr.showBanner(0, false);
		run(1);
		// With no failures, 807 serves because it has the higher priority, and it shows as an
		// AdView.
		assertTrue(bannerView() instanceof AdView);
		mgr.hiddenBanner();

		// the panel's buttons list no platform of this zone: with one chosen, both are left out
		testPanel("Admob");
		mgr.showBanner(0, false);
		run(1);
		verify(listener).onReceiveAdFailed("no platform");
	}

	@Test
	public void videoLoadsShowsAndRewards() {
		VideoAdListener listener = mock(VideoAdListener.class);
		mgr.initVideo(zone(new VideoAdConfig(), 339), act, listener);
		run(1);
		verify(listener).onReceiveAdSuccess();
		assertTrue(mgr.isVideoReady());

		mgr.showVideo(act, 0);
		// Six seconds give the fake rewarded video time to play to its end.
		run(6);
		verify(listener).onVideoStarted();
		verify(listener).onVideoRewarded("");
		// While the video is on screen, the back press is consumed. After the close it is not.
		assertTrue(mgr.onBackPressed());

		tapAd();
		verify(listener).onCloseAd();
		assertFalse(mgr.isVideoReady());
		assertFalse(mgr.onBackPressed());
	}

	@Test
	public void interstitialShowsAndCloses() {
		InterstitialAdListener listener = mock(InterstitialAdListener.class);
		mgr.initInterstitial(zone(new InterstitialAdConfig(), 339), act, listener);
		run(2);
		verify(listener).onReceiveAdSuccess();
		assertTrue(mgr.isInterstitialReady("zone339"));

		mgr.showInterstitalView(act.getApplicationContext(), "home", "", "0");
		run(1);
		verify(listener).onShowAd();

		tapAd();
		run(1);
		verify(listener).onCloseAd();
		assertFalse(mgr.isInterstitialReady("zone339"));
	}

	@Test
	public void interstitialPlatformNotStarting_failsAfterTimeOut() {
		InterstitialAdListener listener = mock(InterstitialAdListener.class);
		InterstitialAdConfig config = zone(new InterstitialAdConfig(), 339);
		// With a single id the platform never starts a load, so the zone's reqOutTime of 1 ends
		// the request within run(2).
		config.reqOutTime = 1;
		config.adPlatDistribConfigs.get(0).adIdVals = "onlyOneId";
		mgr.initInterstitial(config, act, listener);
		run(2);
		verify(listener).onReceiveAdFailed(anyString());
	}

	@Test
	public void biddingInterstitialWinsShowsWithItsPriceAndCloses() throws Exception {
		InterstitialAdListener listener = mock(InterstitialAdListener.class);
		InterstitialAdConfig config = biddingZone("1", 339);
		config.adzId = "bidzone";
		config.adzReserved = "r1";
		// The fake SDK bids 2.5, above the floor of 1, so the bid is kept and reported as
		// showPrice.
		Kidoz.interstitialPrice = 2.5;
		mgr.initInterstitial(config, act, listener);
		run(2);
		verify(listener).onReceiveAdSuccess();
		assertTrue(mgr.isInterstitialReady("bidzone"));

		// A game parameter set before showing is carried in the upType 3 report.
		SdkEventManager.getInstance().setGameParam("level", "7");
		mgr.showInterstitial("home");
		run(1);
		verify(listener).onShowAd();
		assertEquals("7", sent("/report", 3, 3000).get("level"));
		assertEquals("2.5", sent("/report", 22, 3000).get("showPrice"));

		tapAd();
		run(1);
		verify(listener).onCloseAd();
		// The close event carries the zone's adzReserved value.
		assertEquals("r1", sent("/event", 13, 3000).get("adzReserved"));
	}

	@Test
	public void biddingPlatformWithoutPrice_nextPlatformServes() {
		InterstitialAdListener listener = mock(InterstitialAdListener.class);
		InterstitialAdConfig config = biddingZone("1", 339, 339);
		// The entry at index 1 has priority 1 and goes first. It starts no load, so its price
		// stays 0, and the other 339 entry, bidding 2 over the floor of 1, serves.
		config.adPlatDistribConfigs.get(1).adIdVals = "onlyOneId"; // goes first, starts no load: price 0
		Kidoz.interstitialPrice = 2;
		mgr.initInterstitial(config, act, listener);
		run(2); // well before the zone's 8 s time-out
		verify(listener).onReceiveAdSuccess();
		verify(listener, never()).onReceiveAdFailed(anyString());
	}

	@Test
	public void stopStopsTheLoadInFlight() throws Exception {
		mgr.initInterstitial(zone(new InterstitialAdConfig(), 339), act, mock(InterstitialAdListener.class));
		// The upType 1 report shows that a request is in flight before stop is called.
		assertNotNull(sent("/report", 1, 3000));
		mgr.stop(act);
		run(2);
		// After stop, no upType 2 report arrives within 500 ms.
		assertNull(sent("/report", 2, 500));
	}

	@Test
	public void insertVideoPlaysAndTestModesOpen() {
		VideoAdListener listener = mock(VideoAdListener.class);
		mgr.initInsertVideo(zone(new VideoAdConfig(), 339), act, listener);
		run(1);
		// The insert-video type plays through the same rewarded flow, ending with an empty reward
		// string.
		mgr.showVideo(act.getApplicationContext(), AdsManager.VIDEO_TYPE_INSERT);
		run(6);
		verify(listener).onVideoRewarded("");
		tapAd();

		int before = content.getChildCount();
		mgr.openTestMode(1);
		// openTestMode(1) adds one view to content, and openTestMode(3) shows an alert dialog.
		assertEquals(before + 1, content.getChildCount());
		mgr.openTestMode(3);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}

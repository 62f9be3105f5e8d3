package com.adv.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ads.adapters.AdMobSdkManager;
import com.ads.adapters.KidozInitManager;
import com.common.common.UserApp;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.jh.sdk.SdkConfigManager;
import com.jh.sdk.SdkEventManager;
import com.jh.sdk.SdkReporter;
import com.kidoz.sdk.api.ads.banner.KidozBannerView;
import com.pridenia.utils.AdTestUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import adlistener.BannerAdListener;
import adlistener.InterstitialAdListener;
import adlistener.VideoAdListener;
import app.ad.config.AdConfig;
import app.ad.config.AdPlatformConfig;
import app.ad.config.BannerAdConfig;
import app.ad.config.InterstitialAdConfig;
import app.ad.config.VideoAdConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = UserApp.class)
public class AdsManagerTest {
	private Activity act;
	private ViewGroup content;
	private final AdsManager mgr = AdsManager.getInstance();

	@Before
	public void setUp() {
		// the adapters' reports go to this machine
		SdkReporter.reportUrl = SdkEventManager.eventUrl = "http://localhost:9/";
		act = Robolectric.buildActivity(Activity.class).setup().get();
		content = act.findViewById(android.R.id.content);
		// both SDKs initialised first: a first request of an uninitialised SDK only starts its init
		AdMobSdkManager.getInstance().initSDK(act, "", null);
		KidozInitManager.getInstance().initSDK(act, "p339,k339", null);
		run(1);
	}

	@After
	public void tearDown() throws Exception {
		MobileAds.failLoadCode = 0;
		testPanel(false, null);
		mgr.stop(act);
	}

	/** runs the main looper for some seconds, giving the adapters' worker threads time too */
	private void run(int seconds) {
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

	@SuppressWarnings("unchecked")
	private static void testPanel(boolean on, Integer platId) throws Exception {
		Field show = AdTestUtil.class.getDeclaredField("sShowTestUtil");
		show.setAccessible(true);
		show.set(null, on);
		for (String name : new String[]{"mTestPlatName", "mTestPlatId"}) {
			Field f = AdTestUtil.class.getDeclaredField(name);
			f.setAccessible(true);
			((List<Object>) f.get(null)).clear();
			if (platId != null) {
				((List<Object>) f.get(null)).add(name.endsWith("Id") ? platId : (Object) "Kidoz");
			}
		}
	}

	private View bannerView() {
		View last = content.getChildAt(content.getChildCount() - 1);
		return last instanceof ViewGroup && ((ViewGroup) last).getChildCount() > 0
				? ((ViewGroup) last).getChildAt(0) : null;
	}

	private void tapAd() {
		content.getChildAt(content.getChildCount() - 1).performClick();
	}

	@Test
	public void bannerFallsBackToNextPlatformAndHides() {
		BannerAdListener listener = mock(BannerAdListener.class);
		mgr.initBanner(zone(new BannerAdConfig(), 339, 807), act, listener);
		MobileAds.failLoadCode = 3;
		int before = content.getChildCount();

		mgr.showBanner(0, false);
		run(1);

		verify(listener).onReceiveAdSuccess();
		verify(listener, never()).onReceiveAdFailed(anyString());
		assertTrue(bannerView() instanceof KidozBannerView);
		assertEquals(339, SdkConfigManager.getInstance().admobChildConfigs.get("p339,k339").platformId);

		mgr.hiddenBanner();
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
		assertTrue(bannerView() instanceof AdView);
		mgr.hiddenBanner();

		testPanel(true, 339);
		mgr.showBanner(0, false);
		run(1);
		assertTrue(bannerView() instanceof KidozBannerView);
	}

	@Test
	public void videoLoadsShowsAndRewards() {
		VideoAdListener listener = mock(VideoAdListener.class);
		mgr.initVideo(zone(new VideoAdConfig(), 339), act, listener);
		run(1);
		verify(listener).onReceiveAdSuccess();
		assertTrue(mgr.isVideoReady());

		mgr.showVideo(act, 0);
		run(6);
		verify(listener).onVideoStarted();
		verify(listener).onVideoRewarded("");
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
		config.reqOutTime = 1;
		config.adPlatDistribConfigs.get(0).adIdVals = "onlyOneId";
		mgr.initInterstitial(config, act, listener);
		run(2);
		verify(listener).onReceiveAdFailed(anyString());
	}

	@Test
	public void insertVideoPlaysAndTestModesOpen() {
		VideoAdListener listener = mock(VideoAdListener.class);
		mgr.initInsertVideo(zone(new VideoAdConfig(), 339), act, listener);
		run(1);
		mgr.showVideo(act.getApplicationContext(), AdsManager.VIDEO_TYPE_INSERT);
		run(6);
		verify(listener).onVideoRewarded("");
		tapAd();

		int before = content.getChildCount();
		mgr.openTestMode(1);
		assertEquals(before + 1, content.getChildCount());
		mgr.openTestMode(3);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}

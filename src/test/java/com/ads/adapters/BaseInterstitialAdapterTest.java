/*
 * Tests shared interstitial adapter behaviour through KidozInterstitialAdapter and the fake SDK.
 * It covers load, show and close, result timing, the request-interval window, first-result-wins,
 * time-out, bid floors, close-time reporting and daily limits. Every test starts with the SDK
 * initialised and zone z1 of type 1. The looper clock, not wall time, drives the adapter's timers,
 * except that reports are awaited in real time.
 */
package com.ads.adapters;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.*;

import com.jh.sdk.SdkConfigManager;
import com.kidoz.sdk.api.Kidoz;

import org.junit.Before;
import org.junit.Test;

import app.ad.config.AdPlatformConfig;
import app.ad.config.AdZoneInfo;
import app.ad.config.BidPlatform;
import app.ad.config.InterstitialAdConfig;
import listeners.AdCoreListener;

public class BaseInterstitialAdapterTest extends AdapterTestBase {
	AdCoreListener l = mock(AdCoreListener.class);
	InterstitialAdConfig config = new InterstitialAdConfig();

	@Before
	public void setUp() {
		config.adzId = "z1";
		config.adzType = 1;
		initKidoz();
	}

	KidozInterstitialAdapter inter(AdPlatformConfig p) {
		return new KidozInterstitialAdapter(act, config, p, l);
	}

	@Test
	public void loadsShowsCloses() {
		KidozInterstitialAdapter a = inter(plat(339, "p1,k1"));
		a.handle(0);
		idle(1000);
		verify(l).onReceiveAdSuccess(a);
		assertTrue(a.isLoaded());
		a.startShowAd();
		verify(l).onShowAd(a);
		// Clicking the top view closes the ad. Afterwards root is on top again, so the ad view and
		// any layer over it are gone.
		top().performClick();
		verify(l).onCloseAd(a);
		assertSame(root, top()); // touch layer gone too
	}

	@Test
	public void earlyResultArrivesAfter500ms() {
		KidozInterstitialAdapter a = inter(plat(339, "p1,k1"));
		a.handle(0);
		// No success has arrived at LOAD_TIME_MS + 400, but one has arrived 200 ms later, so
		// delivery falls in that window.
		idle(Kidoz.LOAD_TIME_MS + 400);
		verify(l, never()).onReceiveAdSuccess(any());
		idle(200);
		verify(l).onReceiveAdSuccess(a);
	}

	@Test
	public void requestIntervalWindow() {
		AdPlatformConfig p = plat(339, "p1,k1");
		// Trace with reqInter 2: the first request starts, a second one at 1000 ms is refused with
		// STATE_FAIL, and a third at 2100 ms starts again.
		p.reqInter = 2;
		KidozInterstitialAdapter a = inter(p);
		a.handle(0);
		assertEquals(AdapterBase.STATE_REQUEST, a.mState);
		idle(1000);
		a.handle(0);
		assertEquals(AdapterBase.STATE_FAIL, a.mState);
		idle(1100);
		a.handle(0);
		assertEquals(AdapterBase.STATE_REQUEST, a.mState);
	}

	@Test
	public void firstResultWins() {
		KidozInterstitialAdapter a = inter(plat(339, "p1,k1"));
		a.handle(0);
		idle(1000);
		// A failure that comes after the success was delivered is ignored, so no failure callback
		// follows.
		a.notifyRequestAdFail("late");
		idle(1000);
		verify(l, never()).onReceiveAdFailed(any(), anyString());
		Kidoz.failLoads = true;
		KidozInterstitialAdapter b = inter(plat(339, "p1,k1"));
		b.handle(0);
		idle(1000);
		verify(l).onReceiveAdFailed(b, "onError");
		// Likewise, a success that comes after the failure is ignored.
		b.notifyRequestAdSuccess();
		idle(1000);
		verify(l, never()).onReceiveAdSuccess(b);
	}

	@Test
	public void timeOutFailsAndDropsLateLoad() {
		// This time-out fires before the fake load completes, so the request fails and the later
		// load result is dropped.
		config.reqOutTime = 0.1;
		KidozInterstitialAdapter a = inter(plat(339, "p1,k1"));
		a.handle(0);
		idle(1000);
		verify(l).onReceiveAdFailed(a, "time out");
		verify(l, never()).onReceiveAdSuccess(any());
	}

	@Test
	public void bidPriceMustBeatFloor() {
		KidozInterstitialAdapter plain = inter(plat(339, "p1,k1"));
		// Without a BidPlatform entry for platform 339 the adapter does not bid, so the price is
		// ignored.
		plain.notifyBidPrice(2.0);
		verify(l, never()).onBidPrice(any());
		BidPlatform bid = new BidPlatform();
		bid.platformId = 339;
		bid.floorPrice = "1.5";
		config.bidPlatVirIds.add(bid);
		KidozInterstitialAdapter a = inter(plat(339, "p1,k1"));
		// A price above the 1.5 floor is kept, while one equal to the floor is stored as 0. Both
		// notifications still reach onBidPrice, hence times(2).
		a.notifyBidPrice(2.0);
		assertEquals(2.0, a.getBidAdPrice(), 0);
		a.notifyBidPrice(1.5);
		assertEquals(0, a.getBidAdPrice(), 0);
		verify(l, times(2)).onBidPrice(a);
	}

	/**
	 * Maps these ids to zone z1 of type 1 in the shared SdkConfigManager map.
	 */
	void putZone(String ids) {
		AdZoneInfo zone = new AdZoneInfo();
		zone.adzId = "z1";
		zone.adzType = 1;
		SdkConfigManager.getInstance().admobChildConfigs.put(ids, zone);
	}

	/**
	 * Loads for a second, shows the ad, leaves it on screen for shownMs of looper time, then
	 * closes it by clicking the top view.
	 */
	void loadShowClose(KidozInterstitialAdapter a, long shownMs) {
		a.handle(0);
		idle(1000);
		a.startShowAd();
		idle(shownMs);
		top().performClick();
	}

	@Test
	public void closeReportsShowLengthCappedAt3600s() throws Exception {
		putZone("p1,k2");
		// 4000_000 ms is 4000 s on screen, and the reported close time is capped at 3600.
		loadShowClose(inter(plat(339, "p1,k2")), 4000_000);
		// Reports leave on another thread, so this polls up to 100 times at 50 ms, about 5 s of
		// real time, for the close report.
		for (int i = 0; i < 100 && reports.stream().noneMatch(r -> r.contains("itstCloseTime=")); i++) {
			Thread.sleep(50);
		}
		// The report must end with exactly these parameters in this order.
		assertTrue(reports.toString(), reports.stream().anyMatch(r -> r.endsWith("upType=13&isSubPlat=2&pPlatId=0&itstCloseTime=3600")));
	}

	@Test
	public void dailyLimitsOfTimesLimit() {
		putZone("p1,k3");
		AdPlatformConfig p = plat(339, "p1,k3");
		p.timesLimit = "0,0,1,0"; // one show
		KidozInterstitialAdapter a = inter(p);
		loadShowClose(a, 0);
		// After one show, the next request is refused.
		a.handle(0);
		assertEquals(AdapterBase.STATE_FAIL, a.mState);
		AdPlatformConfig q = plat(339, "p1,k3");
		q.timesLimit = "1,0,0,0"; // one request, already made
		KidozInterstitialAdapter b = inter(q);
		b.handle(0);
		assertEquals(AdapterBase.STATE_FAIL, b.mState);
	}
}

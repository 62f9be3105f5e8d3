/*
 * Tests the Kidoz banner and rewarded adapters and the shared init manager against the fake SDK. A
 * banner's first request only starts init, and a single-id config requests nothing. A failed init
 * reaches every waiting callback. Rewarded ads load, show, complete, reward and close, or are
 * discarded after a time-out.
 */
package com.ads.adapters;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.*;

import com.kidoz.sdk.api.Kidoz;
import com.kidoz.sdk.api.ads.banner.KidozBannerView;
import com.kidoz.sdk.api.ads.fullscreen.rewarded.RewardedAd;

import org.junit.Test;
import org.mockito.InOrder;

import adlistener.AdBannerListener;
import adlistener.AdRequestParams;
import app.ad.config.BannerAdConfig;
import app.ad.config.VideoAdConfig;

public class KidozAdaptersTest extends AdapterTestBase {

	@Test
	public void bannerFirstRequestStartsInitThenLoadsShowsCloses() {
		AdBannerListener l = mock(AdBannerListener.class);
		KidozBannerAdapter a = new KidozBannerAdapter(root, act, new BannerAdConfig(), plat(339, "p1,k1"), l);
		// Before init, the request starts the SDK and returns false without any listener callback.
		// The second handle, made after init, loads.
		assertFalse(a.handle(0));
		idle(300);
		assertTrue(KidozInitManager.getInstance().isInit());
		verifyNoInteractions(l);
		assertTrue(a.handle(0));
		idle(300);
		verify(l).onReceiveAdSuccess(a);
		KidozBannerView view = (KidozBannerView) root.getChildAt(0);
		verify(l).onShowAd(a);
		// The fake banner view holds a child tagged close, and clicking it reports the close.
		view.findViewWithTag("close").performClick();
		verify(l).onCloseAd(a);
	}

	@Test
	public void bannerWithOneIdRequestsNothing() {
		initKidoz();
		AdBannerListener l = mock(AdBannerListener.class);
		// With a single id in adIdVals, handle returns false and nothing happens even after a full
		// second.
		assertFalse(new KidozBannerAdapter(root, act, new BannerAdConfig(), plat(339, "p1"), l).handle(0));
		idle(1000);
		verifyNoInteractions(l);
		assertEquals(0, root.getChildCount());
	}

	@Test
	public void failedInitReachesWaitingCallbacks() {
		Kidoz.failInit = true;
		BaseSdkInitManager.KidozInitCallback first = mock(BaseSdkInitManager.KidozInitCallback.class);
		BaseSdkInitManager.KidozInitCallback second = mock(BaseSdkInitManager.KidozInitCallback.class);
		// Both callbacks wait on the same pending init. With failInit set, each receives
		// onInitFail and the manager stays uninitialised.
		KidozInitManager.getInstance().initSDK(act, "p1,k1", first);
		KidozInitManager.getInstance().initSDK(act, "p1,k1", second);
		idle(300);
		verify(first).onInitFail(any());
		verify(second).onInitFail(any());
		verify(first, never()).onInitSucceed(any());
		assertFalse(KidozInitManager.getInstance().isInit());
	}

	@Test
	public void rewardedLoadsShowsCompletesRewardsCloses() {
		initKidoz();
		AdRequestParams l = mock(AdRequestParams.class);
		KidozRewardedAdapter a = new KidozRewardedAdapter(act, new VideoAdConfig(), plat(339, "p1,k1"), l);
		// Because the SDK is already initialised, handle starts the load at once and returns true.
		assertTrue(a.handle(0));
		idle(300);
		verify(l).onReceiveAdSuccess(a);
		assertTrue(a.isLoaded());
		a.startShowAd();
		verify(l).onVideoStarted(a);
		// Idling for the fake play time lets the video finish. Completion must come before the
		// reward, which carries an empty string.
		idle(RewardedAd.PLAY_TIME_MS);
		InOrder order = inOrder(l);
		order.verify(l).onVideoCompleted(a);
		order.verify(l).onVideoRewarded(a, "");
		top().performClick();
		verify(l).onCloseVideoAd(a);
	}

	@Test
	public void rewardedLoadAfterTimeOutIsNotKept() {
		initKidoz();
		AdRequestParams l = mock(AdRequestParams.class);
		VideoAdConfig config = new VideoAdConfig();
		// This time-out fires before the load returns, so the load that arrives later is not kept
		// and isLoaded stays false.
		config.reqOutTime = 0.1;
		KidozRewardedAdapter a = new KidozRewardedAdapter(act, config, plat(339, "p1,k1"), l);
		assertTrue(a.handle(0));
		idle(1000);
		verify(l).onReceiveAdFailed(a, "time out");
		verify(l, never()).onReceiveAdSuccess(any());
		assertFalse(a.isLoaded());
	}
}

/*
 * Tests AdmobBannerAdapter against the fake MobileAds. A successful load adds a view sized as an
 * anchored adaptive banner and reports show, one click and close. A failing load is reported once
 * with its code and adds no view.
 */
package com.ads.adapters;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.*;

import android.view.View;

import com.common.common.utils.CommonUtil;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.pridenia.utils.AdReportManager;

import org.junit.Test;

import adlistener.AdBannerListener;
import app.ad.config.BannerAdConfig;

public class AdmobBannerAdapterTest extends AdapterTestBase {
	AdBannerListener l = mock(AdBannerListener.class);

	/**
	 * The first handle only starts SDK init and returns false. After the looper runs, the second
	 * handle starts the load, and the next idle lets its result arrive.
	 */
	AdmobBannerAdapter load() {
		AdmobBannerAdapter a = new AdmobBannerAdapter(root, act, new BannerAdConfig(), plat(807, "u1,u2"), l);
		assertFalse(a.handle(0)); // starts SDK init
		idle(300);
		assertTrue(a.handle(0));
		idle(300);
		return a;
	}

	@Test
	public void loadAddsViewOfItsSizeAndCountsOneClick() {
		AdmobBannerAdapter a = load();
		verify(l).onReceiveAdSuccess(a);
		View view = root.getChildAt(0);
		float density = act.getResources().getDisplayMetrics().density;
		// The expected height is the SDK's adaptive size for the screen width in dp. For example,
		// 1080 px at density 3.0 gives a width of 360.
		int width = (int) (CommonUtil.getScreenWidth(act) / density);
		assertEquals(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(act, width).getHeightInPixels(act),
				view.getLayoutParams().height);
		verify(l).onShowAd(a);
		view.performClick(); // opened and clicked
		verify(l, times(1)).onClickAd(a);
		// Resuming after the click is what reports the close.
		a.onResume();
		verify(l).onCloseAd(a);
	}

	@Test
	public void failedLoadReportedOnceWithItsCode() {
		AdReportManager.getInstance().reportAdSuccess();
		MobileAds.failLoadCode = 3;
		AdmobBannerAdapter a = load();
		verify(l).onReceiveAdFailed(a, "FailedToLoad = 3");
		verify(l, never()).onReceiveAdSuccess(any());
		String json = AdReportManager.getInstance().getErrorMsgJson();
		// Splitting on the code fragment yields one more piece than there are matches. A result of
		// 1 therefore means exactly one error entry with code 3 in the JSON.
		assertEquals(1, json.split("\"code\":3").length - 1);
		assertEquals(0, root.getChildCount());
	}
}

/*
 * Loads a Kidoz banner and forwards its SDK callbacks to the inherited notify methods.
 * startRequestAd checks the config and context, starts SDK setup through KidozInitManager when
 * needed, then builds and loads the banner view on the UI thread, and onFinishClearCache destroys
 * that view.
 */
package com.ads.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.pridenia.utils.AdTestUtil;
import com.kidoz.sdk.api.ads.banner.BannerAdCallback;
import com.kidoz.sdk.api.ads.banner.KidozBannerView;
import com.kidoz.sdk.api.general.KidozError;

import app.ad.config.AdPlatformConfig;
import app.ad.config.BannerAdConfig;
import adlistener.AdBannerListener;

public class KidozBannerAdapter extends BannerAdapterBase {
	public static final int ADPLAT_ID = 339;
	private KidozBannerView mKidozBannerView;
	
	public KidozBannerAdapter(ViewGroup adLayout, Context ctx,
			BannerAdConfig adConfig, AdPlatformConfig adPlatConfig,
			AdBannerListener listener) {
		super(adLayout, ctx, adConfig, adPlatConfig, listener);
	}
	
	private void log(String msg) {
		msg = adPlatConfig.platId + "------KidOZ Banner " + msg;
		AdTestUtil.LogDByDebug(msg);
	}

	@Override
	public void onFinishClearCache() {
		log("onFinishClearCache");
		if (mKidozBannerView != null) {
			mKidozBannerView.destroy();
			mKidozBannerView = null;
		}
	}

	@Override
	public boolean startRequestAd() {
		log(" startRequestAd 广告开始");
		// adIdVals must hold at least two comma-separated values: the publish id, then an api key.
		String[] adIdVals = adPlatConfig.adIdVals.split(",");
		if (!(adIdVals.length >= 2)) {
			return false;
		}
		String publishId = adIdVals[0];
		String apiKey = adIdVals[1];
		log("publishid : " + publishId);
		// ctx is cast to Activity, so it must be one, and a finishing Activity gets no request.
		if (TextUtils.isEmpty(publishId) || apiKey == null || ctx == null
				|| ((Activity) ctx).isFinishing()) {
			return false;
		}
		// Until the SDK is ready this call only starts its setup and returns false, so a later
		// call makes the actual request.
		if (!KidozInitManager.getInstance().isInit()) {
			KidozInitManager.getInstance().initSDK(ctx, adPlatConfig.adIdVals,
					null);
			return false;
		} 
		log("start request");
		((Activity) ctx).runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				mKidozBannerView = new KidozBannerView(ctx);
				mKidozBannerView.setBannerPosition(KidozBannerView.Position.BOTTOM_CENTER);
				mKidozBannerView.setKidozBannerListener(new BannerAdCallback() {
					
					@Override
					public void onAdShown() {
						log("onAdShown");
					}
					
					@Override
					public void onAdLoaded() {
						// Success is reported before the view is attached and shown.
						log("onAdLoaded");
						notifyRequestAdSuccess();
						addAdView(mKidozBannerView);
						mKidozBannerView.show();
					}
					
					@Override
					public void onAdImpression() {
						log("onAdImpression");
						notifyShowAd();
						
					}
					
					@Override
					public void onAdFailedToShow(KidozError error) {
						log("onAdFailedToShow " + error.toString());
						notifyShowAdError(error.getErrorCode(), error.getMessage());
					}
					
					@Override
					public void onAdFailedToLoad(KidozError error) {
						log("onAdFailedToLoad : " + error.toString());
						notifyRequestAdFail("onError");
					}
					
					@Override
					public void onAdClosed() {
						log("onAdClosed");
						notifyCloseAd();
					}
				});
				mKidozBannerView.load();
			}
		});
		// True means the load was posted; its result arrives through the callbacks.
		return true;
	}

}

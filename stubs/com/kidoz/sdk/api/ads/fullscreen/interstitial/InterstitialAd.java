// Stand-in for the Kidoz SDK: interstitial. Loads answer on the main looper; shown, it covers the
// Activity with a solid "Ad" block that closes on a tap.
package com.kidoz.sdk.api.ads.fullscreen.interstitial;

import android.app.Activity;
import android.graphics.Color;

import com.kidoz.sdk.api.Kidoz;
import com.kidoz.sdk.api.general.AdPlaceholder;
import com.kidoz.sdk.api.general.KidozError;

public class InterstitialAd {

	private final Activity activity;
	private final InterstitialAdCallback callback;
	private boolean loaded;
	private double price;

	private InterstitialAd(Activity activity, InterstitialAdCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public static void load(Activity activity, final InterstitialAdCallback callback) {
		final InterstitialAd ad = new InterstitialAd(activity, callback);
		Kidoz.post(new Runnable() {
			@Override
			public void run() {
				if (Kidoz.failLoads || !Kidoz.isInitialised()) {
					callback.onAdFailedToLoad(new KidozError(1, "no fill"));
					return;
				}
				ad.loaded = true;
				ad.price = Kidoz.interstitialPrice;
				callback.onAdLoaded(ad);
			}
		}, Kidoz.LOAD_TIME_MS);
	}

	public double getPrice() {
		return price;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded || activity.isFinishing()) {
			callback.onAdFailedToShow(new KidozError(2, "not loaded"));
			return;
		}
		loaded = false;
		AdPlaceholder.showFullScreen(activity, Color.rgb(0, 160, 80), new Runnable() {
			@Override
			public void run() {
				callback.onAdClosed(InterstitialAd.this);
			}
		});
		callback.onAdShown(this);
		callback.onAdImpression();
	}
}

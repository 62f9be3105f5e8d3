// Stand-in for the Kidoz SDK: rewarded video. Loads answer on the main looper; shown, it covers the
// Activity with a solid "Ad" block, "plays" for PLAY_TIME_MS, rewards, and closes on a tap.
package com.kidoz.sdk.api.ads.fullscreen.rewarded;

import android.app.Activity;
import android.graphics.Color;

import com.kidoz.sdk.api.Kidoz;
import com.kidoz.sdk.api.general.AdPlaceholder;
import com.kidoz.sdk.api.general.KidozError;

public class RewardedAd {

	/** 视频播放时长 (毫秒), 播完才给奖励 */
	public static final long PLAY_TIME_MS = 5000;

	private final Activity activity;
	private final RewardedAdCallback callback;
	private boolean loaded;
	private boolean closed;

	private RewardedAd(Activity activity, RewardedAdCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public static void load(Activity activity, final RewardedAdCallback callback) {
		final RewardedAd ad = new RewardedAd(activity, callback);
		Kidoz.post(new Runnable() {
			@Override
			public void run() {
				if (Kidoz.failLoads || !Kidoz.isInitialised()) {
					callback.onAdFailedToLoad(new KidozError(1, "no fill"));
					return;
				}
				ad.loaded = true;
				callback.onAdLoaded(ad);
			}
		}, Kidoz.LOAD_TIME_MS);
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded || activity.isFinishing()) {
			callback.onAdFailedToShow(new KidozError(2, "not loaded"));
			return;
		}
		// 一条广告只播一次
		loaded = false;
		AdPlaceholder.showFullScreen(activity, Color.rgb(0, 120, 200), new Runnable() {
			@Override
			public void run() {
				closed = true;
				callback.onAdClosed(RewardedAd.this);
			}
		});
		callback.onAdShown(this);
		callback.onAdImpression();
		Kidoz.post(new Runnable() {
			@Override
			public void run() {
				if (!closed) {
					callback.onRewardReceived();
				}
			}
		}, PLAY_TIME_MS);
	}
}

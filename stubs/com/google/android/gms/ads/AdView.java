// Stand-in for the Google Mobile Ads SDK: banner view, a solid "Ad" block. Loads answer on the main
// looper (failing with MobileAds.failLoadCode when set, and as an invalid request for a unit id that
// holds a comma); a tap opens the ad (onAdOpened, onAdClicked) and the next resume()
// after that closes it (onAdClosed).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdView extends TextView {
	private String adUnitId;
	private AdSize adSize;
	private AdListener listener;
	private boolean loaded;
	private boolean impressed;
	private boolean opened;
	private boolean paused;
	private boolean destroyed;

	public AdView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(66, 133, 244));
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!loaded || listener == null) {
					return;
				}
				opened = true;
				listener.onAdOpened();
				listener.onAdClicked();
			}
		});
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = false;
		impressed = false;
		MobileAds.MAIN.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (destroyed || listener == null) {
					return;
				}
				int code = MobileAds.failLoadCode;
				if (code == 0 && (!MobileAds.isInitialized() || adUnitId == null || adUnitId.contains(",") || adSize == null)) {
					code = 1;
				}
				if (code != 0) {
					listener.onAdFailedToLoad(new LoadAdError(code, code == 1 ? "invalid request" : "no fill"));
					return;
				}
				loaded = true;
				setText("Ad");
				listener.onAdLoaded();
				impress();
			}
		}, MobileAds.LOAD_TIME_MS);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		impress();
	}

	/** 载入的广告第一次出现在窗口里时算一次展示 */
	private void impress() {
		if (loaded && !impressed && !paused && isAttachedToWindow() && listener != null) {
			impressed = true;
			listener.onAdImpression();
		}
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
		if (opened && listener != null) {
			opened = false;
			listener.onAdClosed();
		}
		impress();
	}

	public void destroy() {
		destroyed = true;
		listener = null;
	}
}

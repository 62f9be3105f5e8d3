// Stand-in for the Kidoz SDK: banner view. A solid "Ad" block with a close button; loads answer on
// the main looper.
package com.kidoz.sdk.api.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kidoz.sdk.api.Kidoz;
import com.kidoz.sdk.api.general.AdPlaceholder;
import com.kidoz.sdk.api.general.KidozError;

public class KidozBannerView extends FrameLayout {

	public enum Position {
		BOTTOM_CENTER(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

		final int gravity;

		Position(int gravity) {
			this.gravity = gravity;
		}
	}

	private BannerAdCallback listener;
	private int gravity = Position.BOTTOM_CENTER.gravity;
	private boolean loaded;
	private boolean destroyed;

	public KidozBannerView(Context context) {
		super(context);
		// 占满 banner 栏的宽, 广告块按位置摆在里面
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setVisibility(View.GONE);
	}

	public void setBannerPosition(Position position) {
		gravity = position.gravity;
	}

	public void setKidozBannerListener(BannerAdCallback listener) {
		this.listener = listener;
	}

	public void load() {
		Kidoz.post(new Runnable() {
			@Override
			public void run() {
				if (destroyed || listener == null) {
					return;
				}
				if (Kidoz.failLoads || !Kidoz.isInitialised()) {
					listener.onAdFailedToLoad(new KidozError(1, "no fill"));
					return;
				}
				loaded = true;
				listener.onAdLoaded();
			}
		}, Kidoz.LOAD_TIME_MS);
	}

	public void show() {
		if (destroyed || listener == null) {
			return;
		}
		if (!loaded) {
			listener.onAdFailedToShow(new KidozError(2, "not loaded"));
			return;
		}
		removeAllViews();
		addView(AdPlaceholder.create(getContext(), Color.rgb(255, 140, 0)), new LayoutParams(dp(320), dp(50), gravity));
		TextView close = new TextView(getContext());
		close.setText("x");
		close.setTag("close");
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setVisibility(View.GONE);
				if (listener != null) {
					listener.onAdClosed();
				}
			}
		});
		addView(close, new LayoutParams(dp(20), dp(20), Gravity.TOP | Gravity.END));
		setVisibility(View.VISIBLE);
		listener.onAdShown();
		listener.onAdImpression();
	}

	public void destroy() {
		destroyed = true;
		listener = null;
		removeAllViews();
	}

	private int dp(int v) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
	}
}

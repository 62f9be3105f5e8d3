/*
 * A subclass loads its platform view, places it with addAdView and then calls
 * notifyRequestAdSuccess or notifyRequestAdFail; both go through endRequest, so the listener hears
 * one result per request. Show, click and close are reported and forwarded each time they happen.
 * finish() drops the listener, so SDK callbacks arriving afterwards reach nobody.
 */
package com.ads.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pridenia.utils.AdTestUtil;

import adlistener.AdBannerListener;
import app.ad.config.AdPlatformConfig;
import app.ad.config.BannerAdConfig;

/**
 * Banner 适配器基类：广告 view 加到 rootView 里，结果告诉 AdBannerListener。
 */
public abstract class BannerAdapterBase extends AdapterBase {
	protected ViewGroup rootView;
	protected AdBannerListener listener;

	public BannerAdapterBase(ViewGroup rootView, Context ctx, BannerAdConfig adzConfig,
			AdPlatformConfig adPlatConfig, AdBannerListener listener) {
		super(ctx, adzConfig, adPlatConfig);
		this.rootView = rootView;
		this.listener = listener;
	}

	public void addAdView(View view) {
		addAdView(view, null);
	}

	/** 换掉 rootView 里原有的广告 */
	public void addAdView(View view, ViewGroup.LayoutParams params) {
		if (rootView == null || view == null) {
			return;
		}
		// A view still attached elsewhere is detached first, since addView throws when the child
		// already has a parent.
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		// Clearing first leaves this view as the only child of rootView.
		rootView.removeAllViews();
		if (params == null) {
			rootView.addView(view);
		} else {
			rootView.addView(view, params);
		}
	}

	@Override
	public boolean isLoaded() {
		// True while the last request ended in success; finish() does not reset it.
		return mState == STATE_SUCCESS;
	}

	/** banner 加载后自己在 rootView 里，展示即让 rootView 可见 */
	@Override
	public void startShowAd() {
		if (rootView != null) {
			rootView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Every notify method checks for null, so callbacks after finish are reported but not
		// forwarded.
		listener = null;
	}

	@Override
	public void notifyRequestAdSuccess() {
		if (!endRequest(STATE_SUCCESS)) {
			return;
		}
		AdTestUtil.LogD(getClass().getSimpleName() + " notifyRequestAdSuccess");
		reportRequestAdScucess();
		if (listener != null) {
			listener.onReceiveAdSuccess(this);
		}
	}

	@Override
	public void notifyRequestAdFail(String msg) {
		if (!endRequest(STATE_FAIL)) {
			return;
		}
		AdTestUtil.LogD(getClass().getSimpleName() + " notifyRequestAdFail:" + msg);
		reportRequestAdFail(msg);
		if (listener != null) {
			listener.onReceiveAdFailed(this, msg);
		}
	}

	@Override
	public void notifyShowAd() {
		reportShowAd();
		if (listener != null) {
			listener.onShowAd(this);
		}
	}

	@Override
	public void notifyClickAd() {
		reportClickAd();
		if (listener != null) {
			listener.onClickAd(this);
		}
	}

	public void notifyCloseAd() {
		if (listener != null) {
			listener.onCloseAd(this);
		}
	}
}

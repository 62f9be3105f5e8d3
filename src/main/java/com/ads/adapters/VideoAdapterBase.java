/*
 * Base class for video ad adapters. Each ad event is first reported through the base class and
 * then forwarded to the AdRequestParams given at construction. Request success and failure pass
 * through endRequest first, so a result that endRequest turns down is neither reported nor
 * forwarded. After finish the callback target is gone, and each notify method only reports.
 */
package com.ads.adapters;

import android.content.Context;

import com.pridenia.utils.AdTestUtil;

import adlistener.AdRequestParams;
import app.ad.config.AdPlatformConfig;
import app.ad.config.VideoAdConfig;

/**
 * 视频适配器基类：结果告诉 AdRequestParams。
 */
public abstract class VideoAdapterBase extends AdapterBase {
	protected AdRequestParams adRequestParams;

	public VideoAdapterBase(Context ctx, VideoAdConfig adzConfig, AdPlatformConfig adPlatConfig,
			AdRequestParams adRequestParams) {
		super(ctx, adzConfig, adPlatConfig);
		this.adRequestParams = adRequestParams;
	}

	@Override
	public void finish() {
		super.finish();
		// Every forward checks for null, so an event that arrives after finish is reported but
		// reaches no listener.
		adRequestParams = null;
	}

	@Override
	public void notifyRequestAdSuccess() {
		if (!endRequest(STATE_SUCCESS)) {
			return;
		}
		AdTestUtil.LogD(getClass().getSimpleName() + " notifyRequestAdSuccess");
		reportRequestAdScucess();
		if (adRequestParams != null) {
			adRequestParams.onReceiveAdSuccess(this);
		}
	}

	@Override
	public void notifyRequestAdFail(String msg) {
		if (!endRequest(STATE_FAIL)) {
			return;
		}
		AdTestUtil.LogD(getClass().getSimpleName() + " notifyRequestAdFail:" + msg);
		reportRequestAdFail(msg);
		if (adRequestParams != null) {
			adRequestParams.onReceiveAdFailed(this, msg);
		}
	}

	/** 视频开始播放即一次展示 */
	public void notifyVideoStarted() {
		reportShowAd();
		if (adRequestParams != null) {
			adRequestParams.onVideoStarted(this);
		}
	}

	@Override
	public void notifyShowAd() {
		// For a video, the show is the start of playback. Both paths report one show and forward
		// onVideoStarted.
		notifyVideoStarted();
	}

	public void notifyVideoCompleted() {
		reportVideoCompleted();
		if (adRequestParams != null) {
			adRequestParams.onVideoCompleted(this);
		}
	}

	public void notifyVideoRewarded(String rewardLabel) {
		if (adRequestParams != null) {
			adRequestParams.onVideoRewarded(this, rewardLabel);
		}
	}

	/** 关闭后这条广告用完了 */
	public void notifyCloseVideoAd() {
		mState = STATE_START;
		reportVideoCloseTime();
		if (adRequestParams != null) {
			adRequestParams.onCloseVideoAd(this);
		}
	}

	@Override
	public void notifyClickAd() {
		reportClickAd();
		if (adRequestParams != null) {
			adRequestParams.onClickAd(this);
		}
	}
}

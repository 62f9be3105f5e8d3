/*
 * Drives one interstitial ad platform through loading, bidding, showing and closing, while
 * subclasses supply the platform request, the load check and the display. A load starts in handle
 * or handleBidder and passes the stop, interval and count checks in startLoadInter. startRequestAd
 * then runs on a background task while a timeout runnable waits on a main-thread Handler. The
 * platform answers through the notify methods, which post onto that Handler and use mState to drop
 * late or repeated load outcomes outside bidding. Results go to the AdCoreListener, and counters
 * in AdNumCountManager plus the last failure time in shared preferences limit later requests.
 */
package com.ads.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.common.common.utils.SharedPreferencesUtil;
import com.common.common.utils.StatisticUtils;
import com.pridenia.utils.AdNumCountManager;
import com.pridenia.utils.AdTestUtil;
import com.pridenia.utils.AppHelper;
import com.pridenia.utils.FullScreenViewManager;
import com.utils.AdsBidType;

import java.util.HashMap;
import java.util.Map;

import bid.BidResult;
import app.ad.config.AdPlatformConfig;
import app.ad.config.InterstitialAdConfig;
import listeners.AdCoreListener;

public abstract class BaseInterstitialAdapter extends AdapterBase {
	protected AdCoreListener coreListener;
	/** 统计事件名 */
	private static final String ICON_ADS_CLICK_EVENT = "ad_native_feed_entry_click";
	/** 最近一次请求失败的时间 */
	private static final String KEY_FAILED_LOAD_TIME = "key_failed_load_icon_time";
	/**
	 * Main-looper Handler: every timeout and every delayed load result runs on the main thread,
	 * and stopLoad clears all of them at once.
	 */
	private Handler mHandler;
	protected boolean canReportShow = false; // 当请求成功才可以上报streamshow
	private long intersShowTime = 0; // 插屏展示的时间(秒)
	/**
	 * Set by notifyCloseAd so repeated close calls report only once; addFullScreenView clears it
	 * for the next show.
	 */
	protected volatile boolean isInterClose;
	/**请求的间隔时间(秒) */
	protected double mReqInter = 0;
	/**是否结束load */
	private boolean mStopLoad = false;
	/**
	 * Start time in ms of the latest request that passed the checks in startLoadInter, or 0 before
	 * any request; it sets the 500 ms result hold and the base for the request interval.
	 */
	private long mFirstRequestTime;
	
	public BaseInterstitialAdapter(Context ctx, InterstitialAdConfig adzConfig,
			AdPlatformConfig adPlatConfig, AdCoreListener listener) {
		this.ctx = ctx;
		this.adzConfig = adzConfig;
		this.adPlatConfig = adPlatConfig;
		this.coreListener = listener;
		mHandler = new Handler(Looper.getMainLooper());
		mStopLoad = false;
		// A nonzero getDelayReqTime from a subclass wins; otherwise a positive platform reqInter
		// is used, and 0 leaves the interval check off.
		if (getDelayReqTime() != 0) {
			mReqInter = getDelayReqTime();
		} else {
			if (adPlatConfig.reqInter > 0) {
				mReqInter = adPlatConfig.reqInter;
			}
		}
	}

	@Override
	public abstract boolean isLoaded();

	@Override
	public abstract void startShowAd();

	@Override
	public void finish() {
		onFinishClearCache();
		coreListener = null;
	}

	public abstract void onFinishClearCache();

	@Override
	public boolean handle(int nType) {
		// A client-side bid without preloading needs no load here: the request is reported and
		// success is signalled at once; both paths return false.
		if (getBiddingType() == AdsBidType.C2S && !isPreLoadBid()) {
			reportRequestAd();
			notifyRequestAdSuccess();
			return false;
		}
		startLoadInter();
		return false;
	}

	public abstract boolean startRequestAd();

	/**
	 * 开始load广告
	 */
	public void startLoadInter() {
		// 检查配置
		mState = AdapterBase.STATE_START;
		// Nothing in this class clears mStopLoad, so after stopLoad every later load fails here.
		if (mStopLoad) {
			mState = AdapterBase.STATE_FAIL;
			return;
		}
		// The interval applies only outside bidding. Example: mReqInter 30 gives 30000 ms; a
		// request at T with now at T+10 s leaves 20000 ms, so this load fails at once instead of
		// waiting.
		if (!isBidding() && (mReqInter > 0)) {
			long requestTime = (long) (mReqInter * 1000);
			long needDelayTime = getFirstRequestDelayTime(requestTime);
			if (needDelayTime > 0) {
				mState = AdapterBase.STATE_FAIL;
				return;
			}
		}
		if (!canRequstAd()) {
			mState = AdapterBase.STATE_FAIL;
			return;
		}
		// 记录第一次请求的时间
		mFirstRequestTime = System.currentTimeMillis();
		mState = AdapterBase.STATE_REQUEST;
		// Posted before the request starts, so a platform that never answers still ends in
		// TimeDownRunnable after getReqOutTime ms.
		mHandler.postDelayed(TimeDownRunnable, getReqOutTime());
		AppHelper.getInstance().startAsyncTask(new Runnable() {

			@Override
			public void run() {
				// True means a request went out and its outcome will arrive through the notify
				// methods; a successful start counts as a request (type 0).
				if (startRequestAd()) {
					if (getBiddingType() == AdsBidType.C2S && !isPreLoadBid()) {
						reportBidPriceRequest();
					} else if (isCacheRequest()) {
						reportRequestAd();
					}
					setNumCount(0);
				} else {
					// 未发起请求;
					if (getBiddingType() == AdsBidType.C2S) {
						// With no request sent, a C2S auction is answered at once rather than left
						// waiting on this bidder.
						if (coreListener != null) {
							coreListener.onBidPrice(BaseInterstitialAdapter.this);
						}
					}
					// No outcome can arrive, so the timeout is dropped and the state is set to
					// fail directly.
					mHandler.removeCallbacks(TimeDownRunnable);
					mState = AdapterBase.STATE_FAIL;
				}
			}
		});
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onShowDelay() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void requestTimeOut() {
	}

	@Override
	public void stopLoad() {
		super.stopLoad();
		mStopLoad = true;
		// Removes the load and bid timeouts and any delayed success or fail runnable still queued.
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * A bidding platform's price goes through notifyBidPrice, not through the load-success path.
	 */
	public void notifyRequestAdSuccess(double bidAdPrice) {
		notifyBidPrice(bidAdPrice);
	}

	@Override
	public void notifyRequestAdSuccess() {
		long delay = 0;
		// Results within 500 ms of the request start are held until 500 ms later; later ones are
		// still posted, so delaySuccess always runs on the main thread.
		if (System.currentTimeMillis() - mFirstRequestTime < 500) {
			delay = 500;
		}
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				delaySuccess();
			}
		}, delay);
	}

	private void delaySuccess() {
		// Outside bidding only a request still in STATE_REQUEST is accepted, so a success after a
		// timeout or failure is dropped; while bidding it is always taken.
		if (mState != AdapterBase.STATE_REQUEST && !isBidding()) {
			AdTestUtil.LogD(
					getClass().getSimpleName() + "inter notifyRequestAdSuccess 已触发过回调，不重复接收");
			return;
		}
		mState = AdapterBase.STATE_SUCCESS;
		mHandler.removeCallbacks(TimeDownRunnable);
		AdTestUtil.LogD(getClass().getSimpleName() + " notifyRequestAdSuccess");
		if (null != coreListener) {
			coreListener.onReceiveAdSuccess(BaseInterstitialAdapter.this);
		}
		if (this.isCacheRequest() || isBidding()) {
			reportRequestAdScucess();
		}
		this.canReportShow = true;
		setNumCount(1);
	}

	@Override
	public void notifyRequestAdFail(final String msg) {
		long delay = 0;
		// Same 500 ms hold as notifyRequestAdSuccess.
		if (System.currentTimeMillis() - mFirstRequestTime < 500) {
			delay = 500;
		}
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				delayFail(msg);
			}
		}, delay);
	}

	private void delayFail(String msg) {
		// A failure arriving after success, timeout or an earlier failure is ignored.
		if (mState != AdapterBase.STATE_REQUEST) {
			AdTestUtil.LogD(
					getClass().getSimpleName() + "inter notifyRequestAdFail 已触发过回调，不重复接收");
			return;
		}
		mState = AdapterBase.STATE_FAIL;
		mHandler.removeCallbacks(TimeDownRunnable);
		AdTestUtil.LogD(getClass().getSimpleName() + " notifyRequestAdFail:" + msg);
		// A C2S bidder without preloading fails by bidding 0, so the auction moves on without a
		// load-failure report.
		if (getBiddingType() == AdsBidType.C2S && !isPreLoadBid()) {
			setBidAdPrice(0D);
			if (null != coreListener) {
				coreListener.onBidPrice(BaseInterstitialAdapter.this);
			}
		} else {
			reportRequestAdFail(msg);
			if (null != coreListener) {
				coreListener.onReceiveAdFailed(BaseInterstitialAdapter.this, msg);
			}
		}
		setLoadFail("fail");
	}

	/** 服务端出价的方式 */
	public void notifyBidPrice(double bidPrice) {
		// Prices arriving after the bid or load timeout fired were already answered with 0 and are
		// dropped.
		if (!isBidding() || isBidTimeOut || isTimeOut) {
			return;
		}
		// 取消异步请求超时
		if (getBiddingType() == AdsBidType.C2S) {
			mHandler.removeCallbacks(BidTimeDownRunnable);
			mHandler.removeCallbacks(TimeDownRunnable);
		}
		AdTestUtil.LogDByDebug(" Bidding 返回价格: " + bidPrice + " 底价: " + floorPrice);
		// Example: with floor 1.0, a bid of 1.2 is kept; 0.8 is reported as a loss at 1.0 plus up
		// to 0.01 and the adapter bids 0; 0 or less is reported as a failed bid.
		if (bidPrice > floorPrice) {
			setBidAdPrice(bidPrice);
			reportBidPriceRequestSuccess();
		} else {
			if (bidPrice > 0) {
				reportBidPriceRequestSuccess();
				receiveBidResult(false,
						floorPrice + Math.random() / 100, "wtf",
						new HashMap<String, Object>());
			} else {
				reportBidPriceRequestFail("price 0");
			}
			setBidAdPrice(0D);
		}
		if (null != coreListener) {
			coreListener.onBidPrice(BaseInterstitialAdapter.this);
		}
	}

	@Override
	public BidResult handleBidder() {
		// Clears the previous round's timeout flag and price before a new round.
		isBidTimeOut = false;
		setBidAdPrice(0D);
		BidResult result = preLoadBid();
		if (result != null) {
			reportBidPriceRequest();
		}
		if (getBiddingType() == AdsBidType.C2S) {
			if (isPreLoadBid()) {
				int timeout = 0;
				// With no preloaded result the delay is 0, so BidTimeDownRunnable answers with
				// price 0 on the next main-loop turn.
				if (result != null) {
					timeout = getReqOutTime();
				}
				mHandler.postDelayed(BidTimeDownRunnable, timeout);
			} else {
				startLoadInter();
			}
		}
		return result;
	}

	protected BidResult preLoadBid() {
		return null;
	}

	@Override
	public void receiveBidResult(boolean isWin, double winPrice, String reason,
			Map<String, Object> ext) {
		super.receiveBidResult(isWin, winPrice, reason, ext);
	}

	/**
	 * Ends a preloaded C2S bid: isBidTimeOut then makes notifyBidPrice ignore late prices, and the
	 * listener gets price 0.
	 */
	private Runnable BidTimeDownRunnable = new Runnable() {

		@Override
		public void run() {
			isBidTimeOut = true;
			AdTestUtil.LogDByDebug("BidTimeDownRunnable run inter : " + adPlatConfig.platId);
			setBidAdPrice(0D);
			if (null != coreListener) {
				coreListener.onBidPrice(BaseInterstitialAdapter.this);
			}
		}
	};

	private Runnable TimeDownRunnable = new Runnable() {

		@Override
		public void run() {
			AdTestUtil.LogDByDebug("TimeDownRunnable run inter : " + adPlatConfig.platId);
			// A bidder still waiting on a non-preloaded request is answered with price 0 and
			// marked timed out, whatever the load state.
			if (isBidding() && !isPreLoadBid()) {
				isTimeOut = true;
				setBidAdPrice(0D);
				if (null != coreListener) {
					coreListener.onBidPrice(BaseInterstitialAdapter.this);
				}
			}
			if (mState != AdapterBase.STATE_REQUEST) {
				AdTestUtil.LogD(
						getClass().getSimpleName() + "inter notifyRequestAdFail 已触发过回调，不重复接收");
				return;
			}
			// The request was still pending: it is marked failed, and only non-C2S or preloaded
			// bids report a timeout failure to the listener.
			setLoadFail("time out");
			if (getBiddingType() == AdsBidType.C2S && !isPreLoadBid()) {
				
			} else {
				reportTimeOutFail();
				if (null != coreListener) {
					coreListener.onReceiveAdFailed(BaseInterstitialAdapter.this, "time out");
				}
			}
			// finish also drops the listener, so no later callback reaches it.
			if (getBiddingType() == AdsBidType.S2S) {
				// 关闭竞价广告
				finish();
			}
		}
	};

	@Override
	public void notifyClickAd() {
		AdTestUtil.LogD(getClass().getSimpleName() + " notifyClickAd");
		reportClickAd();
		if (null != coreListener) {
			coreListener.onClickAd(BaseInterstitialAdapter.this);
		}
		setNumCount(3);
	}

	public void notifyCloseAd() {
		// Only the first close after addFullScreenView is handled.
		if (isInterClose) {
			return;
		}
		isInterClose = true;
		FullScreenViewManager.getInstance(ctx).removeFullScreenView();
		long time = System.currentTimeMillis() / 1000;
		// 计算展示时长
		int showLength = (int) (time - intersShowTime);
		if (intersShowTime != 0 && showLength >= 0) {
			intersShowTime = 0;
			// 限制3600s
			int maxLength = 3600;
			if (showLength < maxLength) {
				reportIntersClose(showLength);
			} else {
				reportIntersClose(maxLength);
			}
			 reportIconCloseEvent();
		}
		// Back to STATE_START so the adapter can load again.
		mState = AdapterBase.STATE_START;
		AdTestUtil.LogD(getClass().getSimpleName() + " notifyCloseAd");
		if (null != coreListener) {
			coreListener.onCloseAd(BaseInterstitialAdapter.this);
		}
	}

	@Override
	public void notifyShowAd() {
		notifyShowAd(null, 0);
	}

	public void notifyShowAd(String json, int showType) {
		AdTestUtil.LogD(getClass().getSimpleName() + " notifyShowAd");
		// Counts a show (type 2).
		setNumCount(2);
		intersShowTime = System.currentTimeMillis() / 1000L; // 记录插屏展示的时间
		// The flag is cleared here and never set back in this class, so onShowAd fires once per
		// instance while every show is still reported.
		if (isCanReportControllerIconShow) {
			if (null != coreListener) {
				isCanReportControllerIconShow = false;
				coreListener.onShowAd(BaseInterstitialAdapter.this);
			}
		}
		reportShowAd(json, showType);
	}

	@Override
	public void addFullScreenView() {
		// Re-arms notifyCloseAd; touching the overlay close ends the ad through the same path.
		isInterClose = false;
		FullScreenViewManager fsvm = FullScreenViewManager.getInstance(ctx);
		fsvm.addFullScreenView(new FullScreenViewManager.FullScreenCloseListener() {
			@Override
			public void onTouchCloseAd() {
				notifyCloseAd();
			}
		});
	}

	@Override
	public void notifyShowAdError(int errorCode, String msg) {
		reportShowAdError(errorCode, msg);
	}

	@Override
	public int getAdGroupId() {
		return adPlatConfig.groupId;
	}

	@Override
	public int getAdPlatId() {
		return adPlatConfig.platId;
	}

	@Override
	public int getAdPriority() {
		return adPlatConfig.priority;
	}

	@Override
	public double getAdPercent() {
		return adPlatConfig.percent;
	}
	
	@Override
	public double getAdPriorityPercent(){
		// Orders by priority, then percent, with platform id as a tiebreak in the millionths; e.g.
		// priority 2, percent 0.5, platId 339 gives 250.000339.
		return (adPlatConfig.priority+adPlatConfig.percent)*100 + (adPlatConfig.platId/1000000.0);
	}

	// 在此判断次数 是否还可以继续请求
	private boolean canRequstAd() {
		return AdNumCountManager.getInstance().canReqMaxNum(adPlatConfig,
				1);
	}

	// 设置 请求、请求成功、展示、点击的次数(type 0:请求，1:请求成功，2:展示，3:点击)
	private void setNumCount(int type) {
		// Per-platform key <adzId>_<platId>_<type> counts shows always and other events only when
		// the platform has a timesLimit other than "0,0,0,0".
		if (type == 2 || (null != adPlatConfig.timesLimit
				&& !TextUtils.equals(adPlatConfig.timesLimit, "0,0,0,0"))) {
			String key = adzConfig.adzId + "_" + adPlatConfig.platId + "_"
					+ type;
			AdNumCountManager.getInstance().setNumCount(key);
		}
		// Ad-zone total key 1_<adzId>_all_<type>, counted only when the zone has its own limit.
		if (null != adzConfig.timesLimit
				&& !TextUtils.equals(adzConfig.timesLimit, "0,0,0,0")) {
			String key = "1_" + adzConfig.adzId + "_" + "all_"
					+ type;
			AdNumCountManager.getInstance().setNumCount(key);
		}
		// Platform 521 also bumps one fixed key on every call, whatever the type.
		if (adPlatConfig.platId == 521) {
			String key = "1_" + "521" + "_show";
			AdNumCountManager.getInstance().setNumCount(key);
		}
	}

	// 广告请求展示的百分比
	@Override
	public Double getShowNumPercent() {
		AdTestUtil.LogDByDebug("adPlatConfig.percent : " + adPlatConfig.percent);
		// Shows counted for this platform divided by its percent; a percent of 0 gives Infinity or
		// NaN rather than an exception.
		double percent = AdNumCountManager.getInstance().getNumCount(
				adzConfig.adzId + "_" + adPlatConfig.platId + "_" + 2)
				/ adPlatConfig.percent;
		return percent;
	}

	public double getCountDown() {
		double cDown = ((InterstitialAdConfig) adzConfig).countDown;
		// Only a negative countdown falls back to 5.0; 0 is returned as is.
		if (cDown < 0) {
			return 5.0;
		}
		return cDown;
	}

	protected boolean isCanReportControllerIconShow = true;

	public void reSetConfig(InterstitialAdConfig adzConfig, AdPlatformConfig adPlatConfig) {
		// Only the configs change; mReqInter keeps the value worked out in the constructor.
		this.adzConfig = adzConfig;
		this.adPlatConfig = adPlatConfig;
	}

	/**
	 * 请求最小间隔
	 * @return 单位秒
	 */
	public long getDelayReqTime() {
		// Subclasses return a nonzero gap in seconds to override the platform reqInter.
		return 0;
	}
	
	protected long getFirstRequestDelayTime(long delay) {
		long requstTime = mFirstRequestTime; 
		// With isFailedReload the gap counts from the last saved failure instead of the last
		// request.
		if (isFailedReload()) {
			requstTime = getLastFailedTime();
		}
		long currentTimeMillis = System.currentTimeMillis();
		if (requstTime == 0) { // 防空处理
			return 0;
		}
		// Example: last request at 10000 ms, delay 30000, now 25000 leaves 15000 ms to wait; after
		// 40000 it is 0.
		long futureTime = requstTime + delay;
		if (futureTime < currentTimeMillis) {
			return 0;
		}
		AdTestUtil.LogDByDebug("getFirstRequestDelayTime 间隔请求 ");
		return futureTime - currentTimeMillis;
	}
	
	/** 是否失败重新拉 */
	public boolean isFailedReload() {
		return false;
	}
	
	private void reportIconCloseEvent() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("icon_event", "close");
		StatisticUtils.onNewEvent(ICON_ADS_CLICK_EVENT, params, new int[] {
				1, 4 });
		AdTestUtil.LogDByDebug("reportIconEvent: close");
	}
	
	/**
	 * 获取最近一次加载失败的时间
	 * 
	 * @return 单位ms，默认 0
	 */
	private long getLastFailedTime() {
		int failedTime = SharedPreferencesUtil.getInstance().getInt(
				KEY_FAILED_LOAD_TIME, 0);
		AdTestUtil.LogDByDebug("getLastFailedTime failedTime : " + failedTime);
		// Stored as int seconds; the long cast before multiplying keeps the ms value from
		// overflowing int.
		return (long) failedTime * 1000;
	}
	
	/**
	 * 设置插屏加载失败
	 */
	private void setLoadFail(String msg) {
		long time = System.currentTimeMillis() / 1000;
		// One preference key shared by every instance, so this holds the latest failure of any
		// interstitial adapter, truncated to int seconds.
		SharedPreferencesUtil.getInstance().setInt(KEY_FAILED_LOAD_TIME,
				(int) time);
		mState = AdapterBase.STATE_FAIL;
	}

}

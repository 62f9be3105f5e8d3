/*
 * A subclass implements startRequestAd and answers later through its notify methods, which call
 * endRequest first and stop when it returns false. If the main-thread timer fires first, it raises
 * isTimeOut, sends the failure and then calls requestTimeOut. Bidding methods rescan the slot's
 * bid list on every call and refresh floorPrice as a side effect, and a won price goes to
 * ReportManager either with a pending show or stored for the next one.
 */
package com.ads.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.common.common.utils.TypeUtil;
import com.jh.report.ReportManager;
import com.pridenia.utils.AdNumCountManager;
import com.pridenia.utils.AdTestUtil;
import com.utils.AdsBidType;

import java.util.Map;

import app.ad.config.AdConfig;
import app.ad.config.AdPlatformConfig;
import app.ad.config.BidPlatform;
import bid.BidResult;

/**
 * 所有广告适配器的基类。handle() 发起一次请求，以广告位的 reqOutTime 为超时；mState 从 STATE_START 经
 * STATE_REQUEST 到 STATE_SUCCESS 或 STATE_FAIL，只有请求中的第一个结果算数。上报都以 adPlatConfig.adIdVals
 * 交给 ReportManager。只有广告位的 bidPlatVirIds 里有本平台时才竞价。
 */
public abstract class AdapterBase {
	/**
	 * handle() moves mState from START to REQUEST, then endRequest, stopLoad or a failed start
	 * move it to SUCCESS or FAIL; nothing here moves it back to START.
	 */
	public static final int STATE_START = 0;
	public static final int STATE_REQUEST = 1;
	public static final int STATE_SUCCESS = 2;
	public static final int STATE_FAIL = 3;

	protected Context ctx;
	protected AdConfig adzConfig;
	protected AdPlatformConfig adPlatConfig;
	protected int mState = STATE_START;
	/** 本次请求已超时，之后的结果不再接收 */
	protected volatile boolean isTimeOut = false;
	/** 本次竞价已超时，之后的出价不再接收 */
	protected volatile boolean isBidTimeOut = false;
	/** 竞价底价，取自广告位的竞价平台配置 */
	protected double floorPrice = 0;
	/**
	 * Subclasses set it when a bid price arrives; handleBidder resets it to 0 for each round.
	 */
	private double mBidAdPrice = 0;
	/**
	 * Bound to the main looper, so the timeout always runs on the UI thread whichever thread
	 * called handle().
	 */
	private final Handler mTimeOutHandler = new Handler(Looper.getMainLooper());

	public AdapterBase() {
	}

	public AdapterBase(Context ctx, AdConfig adzConfig, AdPlatformConfig adPlatConfig) {
		this.ctx = ctx;
		this.adzConfig = adzConfig;
		this.adPlatConfig = adPlatConfig;
	}

	/**
	 * 发起请求；返回 false 表示没发起(此时不会有回调)
	 */
	public boolean handle(int nType) {
		// Cleared per request so a flag left by an earlier timeout does not make the subclass drop
		// this request's result.
		isTimeOut = false;
		mState = STATE_REQUEST;
		// When the subclass cannot start, nothing is reported and no timer is armed.
		if (!startRequestAd()) {
			mState = STATE_FAIL;
			return false;
		}
		reportRequestAd();
		// Removing first keeps at most one pending timeout if handle() is called again before the
		// last one fired; reqOutTime 5 arms a 5000 ms timer.
		mTimeOutHandler.removeCallbacks(mTimeOutRunnable);
		mTimeOutHandler.postDelayed(mTimeOutRunnable, getReqOutTime());
		return true;
	}

	private final Runnable mTimeOutRunnable = new Runnable() {
		@Override
		public void run() {
			// A result that arrived first has already left STATE_REQUEST, so the timer then does
			// nothing.
			if (mState != STATE_REQUEST) {
				return;
			}
			AdTestUtil.LogDByDebug(getClass().getSimpleName() + " 请求超时 " + adPlatConfig.platId);
			// Raised before the failure is sent, so subclass load callbacks arriving later can
			// check it and discard the ad.
			isTimeOut = true;
			notifyRequestAdFail("time out");
			// 先通知失败：requestTimeOut 可能 finish() 掉监听
			requestTimeOut();
		}
	};

	/**
	 * 请求结束：只有请求中才接受，成功或失败后取消超时
	 *
	 * @return 这是本次请求的第一个结果
	 */
	protected boolean endRequest(int state) {
		// This is what turns a late success after a timeout, or a second failure, into a no-op.
		if (mState != STATE_REQUEST) {
			AdTestUtil.LogD(getClass().getSimpleName() + " 已触发过回调，不重复接收");
			return false;
		}
		mState = state;
		mTimeOutHandler.removeCallbacks(mTimeOutRunnable);
		return true;
	}

	/** 请求超时(毫秒)，取广告位的 reqOutTime(秒) */
	public int getReqOutTime() {
		// Seconds to milliseconds, truncated to int: 5 gives 5000.
		return (int) (adzConfig.reqOutTime * 1000);
	}

	public abstract boolean startRequestAd();

	public abstract boolean isLoaded();

	public abstract void startShowAd();

	public abstract void onFinishClearCache();

	public abstract void notifyRequestAdSuccess();

	public abstract void notifyRequestAdFail(String msg);

	public abstract void notifyClickAd();

	public abstract void notifyShowAd();

	public void notifyShowAdError(int errorCode, String msg) {
		reportShowAdError(errorCode, msg);
	}

	public void finish() {
		mTimeOutHandler.removeCallbacks(mTimeOutRunnable);
		onFinishClearCache();
	}

	/** 不再加载：取消超时，请求中的算失败 */
	public void stopLoad() {
		// Unlike the timeout path, no failure notice or report is sent; the request is just
		// dropped.
		mTimeOutHandler.removeCallbacks(mTimeOutRunnable);
		if (mState == STATE_REQUEST) {
			mState = STATE_FAIL;
		}
	}

	// 以下为生命周期等钩子，需要的平台覆盖
	public void onPause() {
	}

	public void onResume() {
	}

	/** 展示被延迟时 */
	public void onShowDelay() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/** 请求超时后(已通知失败)，平台可在此释放请求 */
	public void requestTimeOut() {
	}

	/** 全屏广告展示时盖上触摸层(见 FullScreenViewManager)；非全屏广告没有 */
	public void addFullScreenView() {
	}

	public int getAdGroupId() {
		return adPlatConfig.groupId;
	}

	public int getAdPlatId() {
		return adPlatConfig.platId;
	}

	public int getAdPriority() {
		return adPlatConfig.priority;
	}

	public double getAdPercent() {
		return adPlatConfig.percent;
	}

	/** 排序用：优先级为主，比例其次，platId 只用来分开相同的 */
	public double getAdPriorityPercent() {
		// Priority 2, percent 0.5, platId 807 gives (2 + 0.5) * 100 + 0.000807 = 250.000807.
		return (adPlatConfig.priority + adPlatConfig.percent) * 100 + (adPlatConfig.platId / 1000000.0);
	}

	/** 当天展示次数与分配比例之比 */
	public Double getShowNumPercent() {
		// The count key is adzId_platId_2, for example "banner_home_807_2", and the count is
		// divided by this platform's percent.
		return AdNumCountManager.getInstance().getNumCount(
				adzConfig.adzId + "_" + adPlatConfig.platId + "_" + 2) / adPlatConfig.percent;
	}

	// ---------------- 竞价 ----------------

	/** 广告位竞价配置里本平台的那一项，没有则为 null；同时取它的底价 */
	protected BidPlatform getBidPlatform() {
		// Without a config or a matching entry it returns null and floorPrice keeps its earlier
		// value; the loop locks the list itself, so only code locking the same list is excluded
		// while it runs.
		if (adzConfig == null || adPlatConfig == null) {
			return null;
		}
		synchronized (adzConfig.bidPlatVirIds) {
			for (BidPlatform bid : adzConfig.bidPlatVirIds) {
				if (bid.platformId == adPlatConfig.platId) {
					floorPrice = TypeUtil.parseNumber(bid.floorPrice);
					return bid;
				}
			}
		}
		return null;
	}

	/**
	 * 本平台的竞价方式；不竞价为 null。平台 SDK 在客户端给出价，故为 C2S，由服务端出价的平台覆盖为 S2S。
	 */
	public AdsBidType getBiddingType() {
		return getBidPlatform() == null ? null : AdsBidType.C2S;
	}

	public boolean isBidding() {
		return getBiddingType() != null;
	}

	/** 是否在加载前先拿出价(preLoadBid)，这样的平台覆盖 */
	public boolean isPreLoadBid() {
		return false;
	}

	/** 加载进缓存等展示的请求；C2S 未预加载的只为出价，不算 */
	public boolean isCacheRequest() {
		// Not bidding gives true; C2S without preload gives false; C2S with preload, or an S2S
		// override, gives true.
		return !(getBiddingType() == AdsBidType.C2S && !isPreLoadBid());
	}

	public void setBidAdPrice(double price) {
		mBidAdPrice = price;
	}

	public double getBidAdPrice() {
		return mBidAdPrice;
	}

	/** 开始竞价：清掉上一轮的超时与出价；没有预加载出价时为 null，价格加载后给出 */
	public BidResult handleBidder() {
		isBidTimeOut = false;
		setBidAdPrice(0D);
		return null;
	}

	/**
	 * 竞价结果。赢了把成交价记下，与下一次展示一起上报。
	 */
	public void receiveBidResult(boolean isWin, double winPrice, String reason, Map<String, Object> ext) {
		AdTestUtil.LogDByBiddingDebug(getClass().getSimpleName() + " receiveBidResult isWin " + isWin
				+ " winPrice " + winPrice + " reason " + reason);
		// A loss is only logged; a win goes to reportPrice.
		if (isWin) {
			reportPrice(winPrice);
		}
	}

	// ---------------- 上报 ----------------

	public void reportRequestAd() {
		ReportManager.getInstance().reportRequestAd(adPlatConfig.adIdVals);
	}

	public void reportRequestAdScucess() {
		ReportManager.getInstance().reportRequestAdScucess(adPlatConfig.adIdVals);
	}

	public void reportRequestAdFail(String msg) {
		// 平台的错误码由适配器自己记到 AdReportManager，这里只有描述
		ReportManager.getInstance().reportRequestAdError(adPlatConfig.adIdVals, 0, msg);
	}

	public void reportTimeOutFail() {
		reportRequestAdFail("time out");
	}

	public void reportShowAd() {
		reportShowAd(null, 0);
	}

	public void reportShowAd(String json, int showType) {
		AdTestUtil.LogDByDebug(getClass().getSimpleName() + " reportShowAd showType " + showType + " " + json);
		ReportManager.getInstance().reportShowAd(adPlatConfig.adIdVals);
	}

	public void reportClickAd() {
		ReportManager.getInstance().reportClickAd(adPlatConfig.adIdVals);
	}

	public void reportShowAdError(int errorCode, String msg) {
		ReportManager.getInstance().reportShowAdAdError(adPlatConfig.adIdVals, errorCode, msg);
	}

	public void reportVideoCompleted() {
		ReportManager.getInstance().reportVideoCompleted(adPlatConfig.adIdVals);
	}

	public void reportVideoCloseTime() {
		ReportManager.getInstance().reportVideoCloseTime();
	}

	/**
	 * 展示收益：本广告位已有展示在等价格就一起上报，否则存着等下一次展示(见 ReportManager)
	 */
	public void reportPrice(double price) {
		ReportManager rm = ReportManager.getInstance();
		String idValue = rm.getShowIdValue(adzConfig.adzId);
		// A show id already held for this adzId gets the price now; otherwise the price is stored
		// under the adzId for a later show.
		if (!TextUtils.isEmpty(idValue)) {
			rm.reportPrice(idValue, String.valueOf(price));
		} else {
			rm.saveShowPrice(adzConfig.adzId, String.valueOf(price));
		}
	}

	/** 插屏展示时长(秒)，upType 13 */
	public void reportIntersClose(int showLength) {
		ReportManager.getInstance().reportCloseTime(adPlatConfig.adIdVals, showLength);
	}

	// 竞价过程只记竞价调试日志
	public void reportBidPriceRequest() {
		AdTestUtil.LogDByBiddingDebug(getClass().getSimpleName() + " bid request " + adPlatConfig.platId);
	}

	public void reportBidPriceRequestSuccess() {
		AdTestUtil.LogDByBiddingDebug(getClass().getSimpleName() + " bid price " + adPlatConfig.platId + " : "
				+ getBidAdPrice());
	}

	public void reportBidPriceRequestFail(String msg) {
		AdTestUtil.LogDByBiddingDebug(getClass().getSimpleName() + " bid fail " + adPlatConfig.platId + " : " + msg);
	}
}

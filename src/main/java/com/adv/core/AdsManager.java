/*
 * Singleton that runs four ad slots: banner, rewarded video, interstitial video and interstitial.
 * Each runs through a Slot, which builds adapters from its config's platform list, sorts them by
 * getAdPriorityPercent and tries them one at a time until one loads. Adapter callbacks come back
 * through listeners owned here: the anonymous banner and interstitial listeners, and VideoSlot
 * itself for video. They are checked against the slot's current adapter and passed on to the
 * game's listener. The init* methods must run first, because they set the config and the Activity
 * that every adapter is built with. Pause, resume and stop are passed on to each slot's current
 * adapter.
 */
package com.adv.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ads.adapters.AdapterBase;
import com.ads.adapters.AdmobBannerAdapter;
import com.ads.adapters.BannerAdapterBase;
import com.ads.adapters.KidozBannerAdapter;
import com.ads.adapters.KidozInterstitialAdapter;
import com.ads.adapters.KidozRewardedAdapter;
import com.ads.adapters.VideoAdapterBase;
import com.applovin.sdk.AppLovinSdk;
import com.common.common.UserAppHelper;
import com.google.android.gms.ads.MobileAds;
import com.jh.manager.BaseAdsManager;
import com.jh.sdk.SdkConfigManager;
import com.pridenia.utils.AdTestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adlistener.AdBannerListener;
import adlistener.AdRequestParams;
import adlistener.BannerAdListener;
import adlistener.InterstitialAdListener;
import adlistener.VideoAdListener;
import app.ad.config.AdConfig;
import app.ad.config.AdPlatformConfig;
import app.ad.config.AdZoneInfo;
import app.ad.config.BannerAdConfig;
import app.ad.config.InterstitialAdConfig;
import app.ad.config.VideoAdConfig;
import listeners.AdCoreListener;

/**
 * 广告管理类: 每个广告位按 getAdPriorityPercent 从高到低依次请求各平台, 一个平台失败就换下一个,
 * 结果告诉游戏给的监听.
 */
public class AdsManager extends BaseAdsManager {

	/** showVideo(Context, int) 的插屏视频类型 */
	public static final int VIDEO_TYPE_INSERT = 100;

	private static AdsManager instance;

	public static AdsManager getInstance() {
		if (instance == null) {
			synchronized (AdsManager.class) {
				if (instance == null) {
					instance = new AdsManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Handler on the main looper. Bid prices and interstitial time-outs are posted here, so slot
	 * state is changed on the main thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/** init* 给的 Activity, 适配器都拿它 */
	private Activity mAct;
	/**
	 * Container handed to banner adapters. showBanner creates it and adds it to the Activity's
	 * content, and removeBannerRoot sets it back to null.
	 */
	private RelativeLayout mBannerRoot;
	private BannerAdListener mBannerListener;
	private VideoAdListener mVideoListener;
	private VideoAdListener mInsertVideoListener;
	private InterstitialAdListener mInterListener;
	/** 全屏广告(视频/插屏)正在展示 */
	private boolean mFullScreenShowing;

	private void log(String msg) {
		AdTestUtil.LogDByDebug("AdsManager " + msg);
	}

	/**
	 * 一个广告位: 配置, 排好序待请求的平台, 正在请求或已加载的适配器
	 */
	private abstract class Slot {
		AdConfig config;
		/**
		 * Platforms still to try, highest priority first. next takes them from the front.
		 */
		final List<AdapterBase> queue = new ArrayList<>();
		/**
		 * The adapter being requested or, once loaded is true, the one holding the ad. It is null
		 * when the slot is idle.
		 */
		AdapterBase current;
		/**
		 * Set only after the current adapter reports success. From then on, failed ignores that
		 * adapter.
		 */
		boolean loaded;

		/** 按平台 id 建适配器, 没有对应适配器时为 null */
		abstract AdapterBase create(AdPlatformConfig plat);

		/**
		 * Runs when the queue is empty. It receives the last adapter's error, or "no platform"
		 * when load found nothing to try.
		 */
		abstract void allFailed(String error);

		/**
		 * By default start requests right away. A false result makes next finish this adapter and
		 * move on to the following platform.
		 */
		boolean start(AdapterBase adapter) {
			return adapter.handle(0);
		}

		/**
		 * Drops any pending or loaded adapter before taking the new config, so a re-init never
		 * keeps the old adapter running.
		 */
		void reset(AdConfig adConfig) {
			clear();
			config = adConfig;
		}

		/**
		 * Rebuilds the queue and starts the first platform. It does nothing without a config or an
		 * Activity, or while an adapter is current, so calling it again during a request or with
		 * an ad loaded restarts nothing.
		 */
		void load() {
			if (config == null || mAct == null || current != null) {
				return;
			}
			queue.clear();
			synchronized (config.adPlatDistribConfigs) {
				for (AdPlatformConfig plat : config.adPlatDistribConfigs) {
					// Platforms the test panel deselects, or with no matching adapter, are left
					// out. Each platform that is kept has its zone info registered before it is
					// queued.
					if (!AdTestUtil.selectTestPlat(plat.platId)) {
						log("test panel skips " + plat.platId);
						continue;
					}
					AdapterBase adapter = create(plat);
					if (adapter != null) {
						putZoneInfo(config, plat);
						queue.add(adapter);
					}
				}
			}
			// Sorts in descending order: priorities 0.2, 0.7 and 0.5 become 0.7, 0.5, 0.2.
			// List.sort is stable, so equal priorities keep their config order.
			queue.sort((a, b) -> Double.compare(b.getAdPriorityPercent(), a.getAdPriorityPercent()));
			next("no platform");
		}

		/**
		 * Takes platforms until one starts, and finishes each one that cannot start. Once the
		 * queue is empty, current becomes null and allFailed receives the error.
		 */
		void next(String error) {
			while (!queue.isEmpty()) {
				current = queue.remove(0);
				loaded = false;
				log(config.adzId + " request " + current.getAdPlatId());
				if (start(current)) {
					return;
				}
				current.finish();
			}
			current = null;
			allFailed(error);
		}

		void failed(AdapterBase adapter, String error) {
			// A failure counts only from the current adapter and only before it loaded. Without
			// this check, a late failure from a replaced adapter would skip a platform, and one
			// from a loaded ad would throw that ad away.
			if (adapter != current || loaded) {
				return;
			}
			log(config.adzId + " " + adapter.getAdPlatId() + " failed " + error);
			adapter.finish();
			next(error);
		}

		/**
		 * The return value tells the caller whether to pass success on to the game. A stale
		 * adapter gets false.
		 */
		boolean succeeded(AdapterBase adapter) {
			if (adapter != current) {
				return false;
			}
			loaded = true;
			return true;
		}

		boolean isReady() {
			// Needs both the slot's flag and the adapter's own isLoaded, so an ad the adapter no
			// longer holds is not shown.
			return loaded && current != null && current.isLoaded();
		}

		boolean show() {
			// When nothing is ready, show starts a load and returns false. The result reaches the
			// game later through its listener.
			if (!isReady()) {
				load();
				return false;
			}
			current.startShowAd();
			return true;
		}

		/** 展示完关闭: 这条广告用完了 */
		void closed(AdapterBase adapter) {
			// Clearing here lets the next load request a fresh ad.
			if (adapter == current) {
				clear();
			}
		}

		/**
		 * Stops and finishes the current adapter and empties the queue. With current null and
		 * loaded false the slot is idle again, and load may run.
		 */
		void clear() {
			queue.clear();
			if (current != null) {
				current.stopLoad();
				current.finish();
			}
			current = null;
			loaded = false;
		}
	}

	/** 让 AdapterBase 的 report* 以 adIdVals 查到这个平台的广告位信息 */
	private void putZoneInfo(AdConfig config, AdPlatformConfig plat) {
		AdZoneInfo info = new AdZoneInfo();
		info.adzId = config.adzId;
		info.adzType = config.adzType;
		info.adzUnionType = config.adzUnionType;
		info.adzCode = config.adzCode;
		info.timesLimit = config.timesLimit;
		info.platformId = plat.platId;
		info.adzPlat = plat.adzPlat;
		info.virId = plat.adIdVals;
		info.setId = config.setId;
		info.flowGroupId = config.flowGroupId;
		info.rotaId = config.rotaId;
		info.adzReserved = config.adzReserved;
		info.setReserved = config.setReserved;
		info.flowGroupReserved = config.flowGroupReserved;
		info.rotaReserved = config.rotaReserved;
		if (config instanceof InterstitialAdConfig) {
			info.playinters = ((InterstitialAdConfig) config).playinters;
		}
		// Each call overwrites the shared appId, so the config registered last wins.
		SdkConfigManager.getInstance().appId = config.appId;
		// The key is adIdVals with every space removed, so "a b" becomes "ab". A later platform
		// with the same key replaces the entry.
		SdkConfigManager.getInstance().admobChildConfigs.put(plat.adIdVals.replaceAll(" ", ""), info);
	}

	private void setActivity(Context context) {
		// A non-Activity context falls back to UserAppHelper's current Activity, which may be
		// null. In that case load, showBanner and openTestMode do nothing.
		mAct = context instanceof Activity ? (Activity) context : UserAppHelper.getInstance().getMainAct();
	}

	// ---------------- Banner ----------------

	private final AdBannerListener mAdBannerListener = new AdBannerListener() {
		@Override
		public void onReceiveAdSuccess(BannerAdapterBase adapter) {
			// succeeded filters out stale adapters, so the game hears of success only from the
			// adapter the slot is waiting on.
			if (mBanner.succeeded(adapter) && mBannerListener != null) {
				mBannerListener.onReceiveAdSuccess();
			}
		}

		@Override
		public void onReceiveAdFailed(BannerAdapterBase adapter, String error) {
			mBanner.failed(adapter, error);
		}

		@Override
		public void onShowAd(BannerAdapterBase adapter) {
			// Show, click and close are passed on only when they come from the current banner
			// adapter.
			if (adapter == mBanner.current && mBannerListener != null) {
				mBannerListener.onShowAd();
			}
		}

		@Override
		public void onClickAd(BannerAdapterBase adapter) {
			if (adapter == mBanner.current && mBannerListener != null) {
				mBannerListener.onClickAd();
			}
		}

		@Override
		public void onCloseAd(BannerAdapterBase adapter) {
			if (adapter == mBanner.current && mBannerListener != null) {
				mBannerListener.onCloseAd();
			}
		}
	};

	/**
	 * Banner slot. Two AdMob platform ids and the Kidoz id map to adapters placed in mBannerRoot,
	 * and any other id is skipped.
	 */
	private final Slot mBanner = new Slot() {
		@Override
		AdapterBase create(AdPlatformConfig plat) {
			// The cast holds because initBanner is the only caller of reset on this slot.
			BannerAdConfig bannerConfig = (BannerAdConfig) config;
			switch (plat.platId) {
				case AdmobBannerAdapter.ADPLAT_ID:
				case AdmobBannerAdapter.ADPLAT_ID2:
					return new AdmobBannerAdapter(mBannerRoot, mAct, bannerConfig, plat, mAdBannerListener);
				case KidozBannerAdapter.ADPLAT_ID:
					return new KidozBannerAdapter(mBannerRoot, mAct, bannerConfig, plat, mAdBannerListener);
				default:
					return null;
			}
		}

		@Override
		void allFailed(String error) {
			if (mBannerListener != null) {
				mBannerListener.onReceiveAdFailed(error);
			}
		}
	};

	@Override
	public void initBanner(BannerAdConfig bannerAdConfig, Context context, BannerAdListener listener) {
		// The old container goes first, and showBanner builds a new one.
		removeBannerRoot();
		setActivity(context);
		mBanner.reset(bannerAdConfig);
		mBannerListener = listener;
	}

	@Override
	public void showBanner(int type) {
		showBanner(type, false);
	}

	/**
	 * @param type    1 屏幕顶部, 其余 底部
	 * @param hasLoad true 有已加载的 banner 就直接展示; false 重新请求一条
	 */
	@Override
	public void showBanner(int type, boolean hasLoad) {
		// Without an Activity from init* there is nowhere to add the container.
		if (mAct == null) {
			return;
		}
		// type 1 gives TOP | CENTER_HORIZONTAL, and any other value, such as 0 or 2, gives BOTTOM
		// | CENTER_HORIZONTAL.
		int gravity = (type == 1 ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;
		// The first call adds a full-width container. Later calls only move the existing one to
		// the new gravity.
		if (mBannerRoot == null) {
			mBannerRoot = new RelativeLayout(mAct);
			mAct.addContentView(mBannerRoot, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
		} else {
			((FrameLayout.LayoutParams) mBannerRoot.getLayoutParams()).gravity = gravity;
			mBannerRoot.requestLayout();
		}
		// With hasLoad false the current banner is dropped so that load requests a new one. With
		// true, load does nothing while a banner is current.
		if (!hasLoad) {
			mBanner.clear();
		}
		mBanner.load();
	}

	@Override
	public void hiddenBanner() {
		// Stops and finishes the adapter, then detaches the container. The next showBanner creates
		// a new one.
		mBanner.clear();
		removeBannerRoot();
	}

	private void removeBannerRoot() {
		// Detaches only when the container is attached, but clears the field either way.
		if (mBannerRoot != null && mBannerRoot.getParent() != null) {
			((ViewGroup) mBannerRoot.getParent()).removeView(mBannerRoot);
		}
		mBannerRoot = null;
	}

	// ---------------- 激励视频 / 插屏视频 ----------------

	private class VideoSlot extends Slot implements AdRequestParams {
		/**
		 * True for the interstitial video slot, which then picks mInsertVideoListener over
		 * mVideoListener. Both slots build the same Kidoz rewarded adapter.
		 */
		private final boolean insert;

		VideoSlot(boolean insert) {
			this.insert = insert;
		}

		private VideoAdListener listener() {
			return insert ? mInsertVideoListener : mVideoListener;
		}

		@Override
		AdapterBase create(AdPlatformConfig plat) {
			if (plat.platId == KidozRewardedAdapter.ADPLAT_ID) {
				// This slot is the adapter's AdRequestParams, so that adapter's callbacks arrive
				// in the methods below.
				return new KidozRewardedAdapter(mAct, (VideoAdConfig) config, plat, this);
			}
			return null;
		}

		@Override
		void allFailed(String error) {
			if (listener() != null) {
				listener().onReceiveAdFailed(error);
			}
		}

		@Override
		public void onReceiveAdSuccess(VideoAdapterBase adapter) {
			if (succeeded(adapter) && listener() != null) {
				listener().onReceiveAdSuccess();
			}
		}

		@Override
		public void onReceiveAdFailed(VideoAdapterBase adapter, String error) {
			failed(adapter, error);
		}

		@Override
		public void onVideoStarted(VideoAdapterBase adapter) {
			// Set on start and cleared on close, so onBackPressed consumes the back key while a
			// video plays.
			mFullScreenShowing = true;
			if (listener() != null) {
				listener().onVideoStarted();
			}
		}

		@Override
		public void onVideoCompleted(VideoAdapterBase adapter) {
			if (listener() != null) {
				listener().onVideoCompleted();
			}
		}

		@Override
		public void onVideoRewarded(VideoAdapterBase adapter, String rewardLabel) {
			if (listener() != null) {
				listener().onVideoRewarded(rewardLabel);
			}
		}

		@Override
		public void onCloseVideoAd(VideoAdapterBase adapter) {
			mFullScreenShowing = false;
			// closed runs before the game hears onCloseAd, so a load the game starts from that
			// callback finds the slot idle.
			closed(adapter);
			if (listener() != null) {
				listener().onCloseAd();
			}
		}

		@Override
		public void onClickAd(VideoAdapterBase adapter) {
			if (listener() != null) {
				listener().onClickAd();
			}
		}
	}

	/**
	 * Both slots take their config from init*, and the isReady, load and show methods delegate to
	 * them.
	 */
	private final VideoSlot mVideo = new VideoSlot(false);
	private final VideoSlot mInsertVideo = new VideoSlot(true);

	@Override
	public void initVideo(VideoAdConfig videoAdConfig, Context context, VideoAdListener videoAdListener) {
		setActivity(context);
		mVideo.reset(videoAdConfig);
		mVideoListener = videoAdListener;
		// Loading starts at init rather than at the first show.
		mVideo.load();
	}

	@Override
	public boolean isVideoReady() {
		return mVideo.isReady();
	}

	@Override
	public void loadVideo() {
		mVideo.load();
	}

	@Override
	public void showVideo(String sceneId) {
		log("showVideo " + sceneId);
		// The result of show is not used. When no ad is ready this call only starts a load.
		mVideo.show();
	}

	@Override
	public void initInsertVideo(VideoAdConfig insertVideoAdConfig, Context context, VideoAdListener insertVideoAdListener) {
		setActivity(context);
		mInsertVideo.reset(insertVideoAdConfig);
		mInsertVideoListener = insertVideoAdListener;
		mInsertVideo.load();
	}

	@Override
	public boolean isInsertVideoReady() {
		return mInsertVideo.isReady();
	}

	@Override
	public void loadInsertVideo() {
		mInsertVideo.load();
	}

	@Override
	public void showInsertVideo() {
		mInsertVideo.show();
	}

	@Override
	public void showInsertVideo(String sceneId) {
		log("showInsertVideo " + sceneId);
		mInsertVideo.show();
	}

	/**
	 * 测试面板用: type 100 为插屏视频, 其余为激励视频. 适配器用的是 init* 给的 Activity, 不是这里的 context.
	 */
	public void showVideo(Context context, int type) {
		// type 100 goes to the interstitial video slot. Any other value, such as 0, goes to the
		// rewarded video slot.
		if (type == VIDEO_TYPE_INSERT) {
			showInsertVideo("test");
		} else {
			showVideo("test");
		}
	}

	// ---------------- 插屏 ----------------

	private final AdCoreListener mAdCoreListener = new AdCoreListener() {
		@Override
		public void onBidPrice(final AdapterBase adapter) {
			// 未发起请求时出价来自后台线程
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// Runs on the main thread. A bid from an adapter that is no longer current, or
					// one arriving after the slot loaded, is ignored.
					double price = adapter.getBidAdPrice();
					log("onBidPrice " + adapter.getAdPlatId() + " " + price);
					if (adapter != mInter.current || mInter.loaded) {
						return;
					}
					// Any price above zero wins, and handle then requests the ad. A price of zero
					// or less fails this platform, and the next one is tried.
					if (price > 0) {
						// 赢了: 成交价随下一次展示上报, handle 上报请求并回调成功
						adapter.receiveBidResult(true, price, "win", new HashMap<String, Object>());
						adapter.handle(0);
					} else {
						mInter.failed(adapter, "bid price 0");
					}
				}
			});
		}

		@Override
		public void onReceiveAdSuccess(AdapterBase adapter) {
			if (mInter.succeeded(adapter) && mInterListener != null) {
				mInterListener.onReceiveAdSuccess();
			}
		}

		@Override
		public void onReceiveAdFailed(AdapterBase adapter, String error) {
			mInter.failed(adapter, error);
		}

		@Override
		public void onShowAd(AdapterBase adapter) {
			// Set here and cleared in onCloseAd for onBackPressed.
			mFullScreenShowing = true;
			if (mInterListener != null) {
				mInterListener.onShowAd();
			}
		}

		@Override
		public void onClickAd(AdapterBase adapter) {
			if (mInterListener != null) {
				mInterListener.onClickAd();
			}
		}

		@Override
		public void onCloseAd(AdapterBase adapter) {
			mFullScreenShowing = false;
			// The slot is cleared before the game hears the close, so loadInterstitial called from
			// onCloseAd starts a new request.
			mInter.closed(adapter);
			if (mInterListener != null) {
				mInterListener.onCloseAd();
			}
		}
	};

	/**
	 * Interstitial slot. Only the Kidoz interstitial id has an adapter, and it reports through
	 * mAdCoreListener.
	 */
	private final Slot mInter = new Slot() {
		@Override
		AdapterBase create(AdPlatformConfig plat) {
			if (plat.platId == KidozInterstitialAdapter.ADPLAT_ID) {
				return new KidozInterstitialAdapter(mAct, (InterstitialAdConfig) config, plat, mAdCoreListener);
			}
			return null;
		}

		/**
		 * 竞价平台先 handleBidder, 出价回到 onBidPrice. 插屏的 handle 总是返回 false, 没发起请求时也不回调:
		 * 到请求超时还没有结果就换下一个平台.
		 */
		@Override
		boolean start(final AdapterBase adapter) {
			// start always returns true, so next never skips an interstitial platform at this
			// step. Instead a time-out fails the platform after reqOutTime seconds; 3 gives 3000
			// ms. If the adapter already failed, loaded or stopped being current, that late failed
			// call is ignored.
			if (adapter.isBidding()) {
				adapter.handleBidder();
			} else {
				adapter.handle(0);
			}
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					failed(adapter, "time out");
				}
			}, (long) (config.reqOutTime * 1000));
			return true;
		}

		@Override
		void allFailed(String error) {
			if (mInterListener != null) {
				mInterListener.onReceiveAdFailed(error);
			}
		}
	};

	@Override
	public void initInterstitial(InterstitialAdConfig interstialAdConfig, Context context, InterstitialAdListener interstialAdListener) {
		setActivity(context);
		mInter.reset(interstialAdConfig);
		mInterListener = interstialAdListener;
		mInter.load();
	}

	@Override
	public boolean isInterstitialReady(String adzId) {
		// adzId is not used, because the single interstitial slot answers.
		return mInter.isReady();
	}

	@Override
	public void loadInterstitial() {
		mInter.load();
	}

	@Override
	public void showInterstitial(String sceneId) {
		log("showInterstitial " + sceneId);
		mInter.show();
	}

	/**
	 * 测试面板用. 适配器用的是 init* 给的 Activity, 不是这里的 context.
	 */
	public void showInterstitalView(Context context, String sceneId, String adzId, String delay) {
		// adzId and delay are not used either.
		showInterstitial(sceneId);
	}

	// ---------------- 测试工具 / 生命周期 ----------------

	/**
	 * @param type 1 AdMob 广告检查器, 3 MAX 聚合调试器
	 */
	public void openTestMode(int type) {
		// Needs the Activity from init*. Types other than 1 and 3 do nothing.
		if (mAct == null) {
			return;
		}
		if (type == 1) {
			MobileAds.openAdInspector(mAct, null);
		} else if (type == 3) {
			AppLovinSdk.getInstance(mAct).showMediationDebugger();
		}
	}

	/** 全屏广告展示时吃掉返回键 */
	@Override
	public boolean onBackPressed() {
		return mFullScreenShowing;
	}

	/** 横竖屏切换后 banner 尺寸要跟着变: 展示中的 banner 重新请求 */
	@Override
	public void onConfigurationChanged(Context context, Configuration newConfig) {
		// Re-requests only a banner that has a container and a current adapter. clear comes first
		// because load does nothing while an adapter is current.
		if (mBannerRoot != null && mBanner.current != null) {
			mBanner.clear();
			mBanner.load();
		}
	}

	private Slot[] slots() {
		// Order: banner, rewarded video, interstitial video, interstitial.
		return new Slot[]{mBanner, mVideo, mInsertVideo, mInter};
	}

	@Override
	public void pause(Context context) {
		// Only current adapters get onPause. Queued adapters have not started.
		for (Slot slot : slots()) {
			if (slot.current != null) {
				slot.current.onPause();
			}
		}
	}

	@Override
	public void resume(Context context) {
		for (Slot slot : slots()) {
			if (slot.current != null) {
				slot.current.onResume();
			}
		}
	}

	@Override
	public void stop(Context context) {
		for (Slot slot : slots()) {
			// Ends every slot and removes the banner container, but the init* configs stay, so a
			// later load can start again.
			slot.clear();
		}
		removeBannerRoot();
		mFullScreenShowing = false;
	}
}

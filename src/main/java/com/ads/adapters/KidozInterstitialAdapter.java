/*
 * A request splits adIdVals, asks KidozInitManager to start the SDK and, on success, loads on the
 * UI thread; interCallback turns Kidoz events into the base class notifications. startRequestAd
 * returns true as soon as init is requested, so a later init or load failure arrives only through
 * notifyRequestAdFail. Showing also runs on the UI thread and lays the full-screen view under the
 * ad.
 */
package com.ads.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.kidoz.sdk.api.ads.fullscreen.interstitial.InterstitialAd;
import com.kidoz.sdk.api.ads.fullscreen.interstitial.InterstitialAdCallback;
import com.kidoz.sdk.api.general.KidozError;
import com.pridenia.utils.AdTestUtil;

import app.ad.config.AdPlatformConfig;
import app.ad.config.InterstitialAdConfig;
import listeners.AdCoreListener;

/**
 * Kidoz 插屏。先经 KidozInitManager 初始化 SDK，再在 UI 线程加载。ctx 必须是 Activity。
 */
public class KidozInterstitialAdapter extends BaseInterstitialAdapter {

    public final static int ADPLAT_ID = 339;

    /**
     * Set only in onAdLoaded and cleared by onFinishClearCache; isLoaded and startShowAd both
     * check it.
     */
    private InterstitialAd interstitialAd;

    public KidozInterstitialAdapter(Context ctx, InterstitialAdConfig adzConfig, AdPlatformConfig adPlatConfig, AdCoreListener listener) {
        super(ctx, adzConfig, adPlatConfig, listener);
    }

    private void log(String text) {
        String name = adPlatConfig.platId + "------KidOZ Inter ";
        AdTestUtil.LogDByDebug(name + text);
    }

    @Override
    public boolean isLoaded() {
        return (interstitialAd != null && interstitialAd.isLoaded());
    }

    @Override
    public void onFinishClearCache() {
        interstitialAd = null;
    }

    @Override
    public boolean startRequestAd() {
        log(" startRequestAd 广告开始");
        // adIdVals 至少两段: publishId,apiKey
        String[] ids = adPlatConfig.adIdVals.split(",");
        // "publisher-1,token-1" gives publishId "publisher-1" and apiKey "token-1"; a single
        // segment returns false, and handle() marks the request failed without a timer.
        if (ids.length < 2) {
            return false;
        }
        String publishId = ids[0];
        String apiKey = ids[1];
        log("publishId : " + publishId);
        if (TextUtils.isEmpty(publishId) || apiKey == null) {
            return false;
        }
        // ctx is cast to Activity here and below, so a context that is not an Activity throws
        // ClassCastException.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }
        // The whole adIdVals string goes to the init manager as its ids.
        KidozInitManager.getInstance().initSDK(ctx, adPlatConfig.adIdVals, new BaseSdkInitManager.KidozInitCallback() {
            @Override
            public void onInitSucceed(Object var) {
                ((Activity) ctx).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Posting keeps the load on the UI thread whatever thread delivers the
                        // init result.
                        InterstitialAd.load((Activity) ctx, interCallback);
                    }
                });
            }

            @Override
            public void onInitFail(Object var) {
                // Goes through endRequest, so it is dropped if the request already timed out.
                notifyRequestAdFail("init fail " + var);
            }
        });
        return true;
    }

    private final InterstitialAdCallback interCallback = new InterstitialAdCallback() {
        @Override
        public void onAdLoaded(InterstitialAd ad) {
            // 超时或页面结束后到的广告不留
            if (!isTimeOut && ctx != null && !((Activity) ctx).isFinishing()) {
                log("onAdLoaded");
                interstitialAd = ad;
                // A bidding platform passes the ad's price to the price-taking success overload.
                if (isBidding()) {
                    notifyRequestAdSuccess(ad.getPrice());
                } else {
                    notifyRequestAdSuccess();
                }
            }
        }

        @Override
        public void onAdFailedToLoad(KidozError error) {
            log("onAdFailedToLoad : " + error.toString());
            // After a timeout the failure has already been sent, so this one is not passed on.
            if (!isTimeOut && ctx != null && !((Activity) ctx).isFinishing()) {
                notifyRequestAdFail("onError");
            }
        }

        @Override
        public void onAdShown(InterstitialAd ad) {
            log("onAdShown");
        }

        @Override
        public void onAdFailedToShow(KidozError error) {
            log("onAdFailedToShow : " + error.toString());
            notifyShowAdError(error.getErrorCode(), error.getMessage());
        }

        @Override
        public void onAdImpression() {
            log("onAdImpression");
            // The impression, not onAdShown, is what gets reported as a show.
            notifyShowAd();
        }

        @Override
        public void onAdClosed(InterstitialAd ad) {
            log("onAdClosed");
            notifyCloseAd();
        }
    };

    @Override
    public void startShowAd() {
        log(" startShowAd");
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the task, because the ad may have been cleared between
                // posting and running.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    // 触摸层在下，广告盖在它上面
                    addFullScreenView();
                    interstitialAd.show();
                }
            }
        });
    }
}

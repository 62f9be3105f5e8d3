/*
 * Loads and shows a Kidoz rewarded video ad and reports SDK events through the video base
 * adapter's notify methods. startRequestAd checks the two comma-separated config fields and the
 * Activity, then starts SDK init through KidozInitManager; after init succeeds it loads the ad on
 * the UI thread. The loaded instance is kept in rewardedAd, which isLoaded and startShowAd read.
 * Load results are dropped after a timeout or while the Activity is finishing, while show failure,
 * impression, reward and close events are always forwarded. requestTimeOut calls finish, and
 * onFinishClearCache drops the stored ad.
 */
package com.ads.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.ad.config.AdPlatformConfig;
import app.ad.config.VideoAdConfig;
import adlistener.AdRequestParams;
import com.pridenia.utils.AdTestUtil;
import com.kidoz.sdk.api.ads.fullscreen.rewarded.RewardedAd;
import com.kidoz.sdk.api.ads.fullscreen.rewarded.RewardedAdCallback;
import com.kidoz.sdk.api.general.KidozError;

public class KidozRewardedAdapter extends VideoAdapterBase {

    public final static int ADPLAT_ID = 339;

    /**
     * Set only when a load succeeds in time; null before that and after onFinishClearCache.
     */
    private RewardedAd rewardedAd;

    public KidozRewardedAdapter(Context ctx, VideoAdConfig videoConfig, AdPlatformConfig adPlatConfig, AdRequestParams adViewParams) {
        super(ctx, videoConfig, adPlatConfig, adViewParams);
    }

    private void log(String text) {
        String name = adPlatConfig.platId + "------KidOZ Video ";
        AdTestUtil.LogDByDebug(name + text);
    }

    @Override
    public boolean isLoaded() {
        // Both the stored instance and the SDK's own loaded state must agree before the ad counts
        // as ready.
        return (rewardedAd != null && rewardedAd.isLoaded());
    }

    /**
     * 页面退出，资源清理
     */
    @Override
    public void onFinishClearCache() {
        // Only the reference is dropped; no SDK release call is made.
        if (rewardedAd != null) {
            rewardedAd = null;
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void requestTimeOut() {
        log("requestTimeOut 请求超时");
        finish();
    }

    @Override
    public boolean startRequestAd() {

        log(" startRequestAd 广告开始");
        String[] ids = adPlatConfig.adIdVals.split(",");
        // Two fields are required, the first being the publisher id and the second the key. For
        // "p," split drops the trailing empty field, so the length is 1 and the request fails.
        if (ids.length < 2) {
            return false;
        }
        String publishId = ids[0];
        String apiKey = ids[1];
        log("publishId : " + publishId);
        if (TextUtils.isEmpty(publishId) || apiKey == null) {
            return false;
        }


        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }

        // The whole adIdVals string is handed to the init manager, not the split fields.
        KidozInitManager.getInstance().initSDK(ctx, adPlatConfig.adIdVals, new BaseSdkInitManager.KidozInitCallback() {
            @Override
            public void onInitSucceed(Object var) {
                ((Activity) ctx).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RewardedAd.load((Activity) ctx, new RewardedAdCallback() {
                            @Override
                            public void onAdFailedToLoad(KidozError error) {
                                log("onAdFailedToLoad : " + error.toString());
                                // A late failure after a timeout or while finishing is not
                                // reported, since the request has already been settled.
                                if (!isTimeOut && ctx != null && !((Activity) ctx).isFinishing()) {
                                    notifyRequestAdFail("onError");
                                }
                            }

                            @Override
                            public void onAdFailedToShow(KidozError error) {
                                log("onAdFailedToShow : " + error.toString());
                                // Show failures are forwarded whatever the timeout state, with the
                                // SDK's code and message.
                                notifyShowAdError(error.getErrorCode(), error.getMessage());
                            }

                            @Override
                            public void onAdImpression() {
                                log("onAdImpression");
                                notifyVideoStarted();
                            }

                            @Override
                            public void onRewardReceived() {
                                log("onRewardReceived");
                                // A reward also counts as completion: completion is notified
                                // first, then the reward with an empty string.
                                notifyVideoCompleted();
                                notifyVideoRewarded("");
                            }

                            @Override
                            public void onAdClosed(RewardedAd ad) {
                                log("onAdClosed");
                                notifyCloseVideoAd();
                            }

                            @Override
                            public void onAdLoaded(RewardedAd ad) {
                                // The ad is stored only when accepted, so a late load leaves
                                // rewardedAd null and isLoaded false.
                                if (!isTimeOut && ctx != null && !((Activity) ctx).isFinishing()) {
                                    log("onAdLoaded");
                                    rewardedAd = ad;
                                    notifyRequestAdSuccess();
                                }
                            }

                            @Override
                            public void onAdShown(RewardedAd ad) {
                                log("onAdShown");
                            }
                        });
                    }
                });
            }

            // Init failure notifies nothing here, although startRequestAd has already returned
            // true.
            @Override
            public void onInitFail(Object var) {

            }
        });

        // True means the init-and-load chain has started; its result arrives through the
        // callbacks.
        return true;
    }

    /**
     * 展示广告
     */
    @Override
    public void startShowAd() {
        log(" startShowAd");
        // ctx must be an Activity, since it is cast for isFinishing and for posting to the UI
        // thread.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }

        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Readiness is checked again on the UI thread because the ad may be cleared
                // between posting and running; if it is not ready, nothing is shown and no event
                // is sent.
                if (rewardedAd != null && rewardedAd.isLoaded()) {
                    rewardedAd.show();
                }
            }
        });
    }

}

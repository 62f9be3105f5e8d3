/*
 * Loads an AdMob adaptive banner into the host root view and passes the SDK's load, click,
 * impression and close events to the base adapter's notify methods. startRequestAd checks the
 * configured unit id, the Activity and the SDK init state, then builds the AdView on the UI
 * thread. In portrait its anchored adaptive size comes from the screen width; in landscape the
 * width is a fixed 360 dp. The listener field receives all callbacks: mRequestBack lets only the
 * first load result through per request, and mBannerHeight sizes the layout params when the loaded
 * view is added. onFinishClearCache detaches and destroys the view.
 */
package com.ads.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import app.ad.config.AdPlatformConfig;
import app.ad.config.BannerAdConfig;
import adlistener.AdBannerListener;
import com.common.common.utils.CommonUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.pridenia.utils.AdReportManager;
import com.pridenia.utils.AdTestUtil;

public class AdmobBannerAdapter extends BannerAdapterBase {

    private AdView mBanner = null;
    /**
     * Set by the first open or click after each successful load, so notifyClickAd fires once per
     * loaded banner even though onAdOpened and onAdClicked can both report the same click.
     */
    private boolean mHasBannerClick = false;
    public final static int ADPLAT_ID = 807;
    public final static int ADPLAT_ID2 = 881;
    private String mPid;
    /**
     * Pixel height of the chosen adaptive size, written when the view is built and read in
     * onAdLoaded as the layout height.
     */
    private int mBannerHeight;
    /**
     * Cleared at the start of each request and set by the first load success or failure, so later
     * callbacks for the same request are dropped and the base class sees one result.
     */
    private boolean mRequestBack = false;

    public AdmobBannerAdapter(ViewGroup rootView, Context ctx, BannerAdConfig bannerAdConfig, AdPlatformConfig adPlatConfig, AdBannerListener adBannerListener) {
        super(rootView, ctx, bannerAdConfig, adPlatConfig, adBannerListener);
    }

    private void log(String text) {
        String name = adPlatConfig.platId + "------A4g Banner ";
        AdTestUtil.LogDByDebug(name + text);
    }

    @Override
    public void onFinishClearCache() {
        if (bannerListener != null) {
            bannerListener = null;
        }
        // The view is removed from the root before it is destroyed, so the layout never holds a
        // destroyed AdView.
        if (rootView != null && mBanner != null) {
            rootView.removeView(mBanner);
        }

        if (mBanner != null) {
            // Clearing the AdView's listener before destroy stops further callbacks from reaching
            // this adapter.
            mBanner.setAdListener(null);
            mBanner.destroy();
            mBanner = null;
        }
    }

    @Override
    public void onPause() {
        if (mBanner != null) {
            mBanner.pause();
        }
    }

    @Override
    public void onResume() {
        if (mBanner != null) {
            mBanner.resume();
        }
    }


    @Override
    public boolean startRequestAd() {

        log("广告开始");
        String[] ids = adPlatConfig.adIdVals.split(",");
        if (ids.length < 2) {
            return false;
        }

        // adIdVals is "appId,unitId": the ad unit id is the second field. For example, "a,b,c"
        // gives "b".
        mPid = ids[1];
        log("pid : " + mPid);

        if (TextUtils.isEmpty(mPid)) {
            return false;
        }


        // ctx must be an Activity here, since it is cast for isFinishing and for runOnUiThread
        // below.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }

        // When the SDK is not yet initialized, init is started and this request fails at once
        // instead of waiting; a later request can proceed once isInit reports true.
        if (!AdMobSdkManager.getInstance().isInit()) {
            AdMobSdkManager.getInstance().initSDK(ctx, "", null);
            return false;
        }

        // Reset before the view is built so the first callback of this new request is accepted.
        mRequestBack = false;

        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBanner = new AdView(ctx);
                mBanner.setAdUnitId(mPid);
                AdSize adSize;
                // Portrait fills the screen width; the landscape 360 dp width matches the 360 dp
                // layout width used in onAdLoaded.
                if (ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    int width = CommonUtil.getScreenWidth(ctx);
                    adSize = getAdSize(width);
                } else {
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ctx, 360);
                }
                mBanner.setAdSize(adSize);
                mBanner.setAdListener(bannerListener);
                mBanner.loadAd(getRequest(ctx));

                mBannerHeight = adSize.getHeightInPixels(ctx);
                AdTestUtil.LogDByDebug("initBanner mBannerHeight ： " + mBannerHeight);
            }
        });

        return true;
    }

    private AdSize getAdSize(int width) {
        // Convert the pixel width, capped at 1536, to dp using the display density.
        WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();


        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);


        // For example, 1080 px at density 2.625 gives 411 dp, while 2000 px at density 2.0 is
        // capped to 1536 and gives 768 dp; the int cast truncates any fraction.
        int bWidth = width > 1536 ? 1536 : width;
        float density = outMetrics.density;
        int adWidth = (int) (bWidth / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ctx, adWidth);
    }

    private AdRequest getRequest(Context context) {
        // Every banner request is built by the shared factory, with null as its second argument.
        return AdRequestFactory.getInstance().getRequest(context, null);
    }

    private AdListener bannerListener = new AdListener() {
        @Override
        public void onAdClosed() {
            log("Closed");
            notifyCloseAd();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // Failures that arrive after a timeout or while the Activity is finishing are ignored
            // without setting mRequestBack.
            if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }
            if (mRequestBack) {
                return;
            }
            mRequestBack = true;
            log("FailedToLoad = " + loadAdError.getCode() + " " + loadAdError.getMessage());
            notifyRequestAdFail("FailedToLoad = " + loadAdError.getCode());
            AdReportManager.getInstance().reportErrorMsg(new AdReportManager.AdErrorReport(loadAdError.getCode(), loadAdError.getMessage()));

        }

        @Override
        public void onAdLoaded() {
            // The mBanner check also drops a load that completes after onFinishClearCache has
            // destroyed the view.
            if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing() || mBanner == null) {
                return;
            }

            if (mRequestBack) {
                return;
            }
            mRequestBack = true;
            log("Loaded");
            // Reset so each newly loaded banner can report one click.
            mHasBannerClick = false;
            AdReportManager.getInstance().reportAdSuccess();
            notifyRequestAdSuccess();

            RelativeLayout.LayoutParams layoutParams;
            // Portrait stretches to the parent width; landscape is 360 dp wide and centred. Both
            // use the adaptive pixel height.
            if (ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mBannerHeight);
            } else {
                layoutParams = new RelativeLayout.LayoutParams(CommonUtil.dip2px(ctx, 360), mBannerHeight);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            }
            addAdView(mBanner, layoutParams);

        }

        @Override
        public void onAdOpened() {
            log("Opened");
            if (!mHasBannerClick) {
                mHasBannerClick = true;
                notifyClickAd();
            }

        }

        @Override
        public void onAdClicked() {
            log("onAdClicked");
            if (!mHasBannerClick) {
                mHasBannerClick = true;
                notifyClickAd();
            }

        }

        @Override
        public void onAdImpression() {
            log("onAdImpression ");
            // Every impression is forwarded, with no once-only guard as there is for clicks.
            notifyShowAd();

        }
    };

}

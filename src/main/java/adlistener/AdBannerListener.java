/*
 * BannerAdapterBase calls these after its own reporting, passing itself so the manager knows which
 * platform answered.
 */
package adlistener;

import com.ads.adapters.BannerAdapterBase;

/**
 * Banner 适配器 -> 广告管理类
 */
public interface AdBannerListener {
    void onReceiveAdSuccess(BannerAdapterBase adapter);
    void onReceiveAdFailed(BannerAdapterBase adapter, String error);
    void onShowAd(BannerAdapterBase adapter);
    void onClickAd(BannerAdapterBase adapter);
    void onCloseAd(BannerAdapterBase adapter);
}

/*
 * Callbacks an ad adapter uses to tell its manager about bid prices, load success or failure,
 * show, click and close.
 */
package listeners;

import com.ads.adapters.AdapterBase;

/**
 * 插屏等适配器 -> 广告管理类
 */
public interface AdCoreListener {
    void onBidPrice(AdapterBase adapter);
    void onReceiveAdSuccess(AdapterBase adapter);
    void onReceiveAdFailed(AdapterBase adapter, String error);
    void onShowAd(AdapterBase adapter);
    void onClickAd(AdapterBase adapter);
    void onCloseAd(AdapterBase adapter);
}

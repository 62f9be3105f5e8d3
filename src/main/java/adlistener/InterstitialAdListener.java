/*
 * The game's side of interstitial events; no adapter is passed, only an error text.
 */
package adlistener;

/**
 * 广告管理类 -> 游戏, 插屏
 */
public interface InterstitialAdListener {
    void onReceiveAdSuccess();
    /** 所有平台都没有请求到 */
    void onReceiveAdFailed(String error);
    void onShowAd();
    void onClickAd();
    void onCloseAd();
}

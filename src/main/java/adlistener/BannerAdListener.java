/*
 * The game's side of banner events; unlike AdBannerListener, no adapter is passed.
 */
package adlistener;

/**
 * 广告管理类 -> 游戏, Banner
 */
public interface BannerAdListener {
    void onReceiveAdSuccess();
    /** 所有平台都没有请求到 */
    void onReceiveAdFailed(String error);
    void onShowAd();
    void onClickAd();
    void onCloseAd();
}

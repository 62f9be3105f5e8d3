/*
 * The game's side of rewarded and interstitial video events; onVideoRewarded carries the reward
 * label.
 */
package adlistener;

/**
 * 广告管理类 -> 游戏, 激励视频 / 插屏视频
 */
public interface VideoAdListener {
    void onReceiveAdSuccess();
    /** 所有平台都没有请求到 */
    void onReceiveAdFailed(String error);
    void onVideoStarted();
    void onVideoCompleted();
    void onVideoRewarded(String rewardLabel);
    void onClickAd();
    void onCloseAd();
}

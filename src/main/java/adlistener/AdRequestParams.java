/*
 * Video adapters report load, playback, reward, close and click to the ad manager, each call
 * naming the adapter it came from.
 */
package adlistener;

import com.ads.adapters.VideoAdapterBase;

/**
 * 视频适配器 -> 广告管理类
 */
public interface AdRequestParams {
    void onReceiveAdSuccess(VideoAdapterBase adapter);
    void onReceiveAdFailed(VideoAdapterBase adapter, String error);
    void onVideoStarted(VideoAdapterBase adapter);
    void onVideoCompleted(VideoAdapterBase adapter);
    void onVideoRewarded(VideoAdapterBase adapter, String rewardLabel);
    void onCloseVideoAd(VideoAdapterBase adapter);
    void onClickAd(VideoAdapterBase adapter);
}

/*
 * Rewarded-video settings on top of AdConfig, with its own closeBtn and videotype.
 */
package app.ad.config;

public class VideoAdConfig extends AdConfig {

    // 激励视频是否可以关闭
    public int closeBtn = 0;

    // 激励视频类型
    public int videotype = 0;

    // 开始等待广告最大时间
    public double bidTime0ut = 10;

}

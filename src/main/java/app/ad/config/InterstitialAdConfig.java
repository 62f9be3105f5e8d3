/*
 * Interstitial settings on top of AdConfig. interOtherItst defaults to 5 here, but to 0 in
 * BannerAdConfig. bidTime0ut is a separate field from the inherited bidTimeOut.
 */
package app.ad.config;

public class InterstitialAdConfig extends AdConfig {

    //插屏类型
    public int playinters = 0;

    // 关闭按钮节目等待时间
    public double countDown = 5;

    // 插屏跳转广告等待时间
    public double interOtherItst = 5;

    // 开始等待广告最大时间
    public double bidTime0ut = 10;
}

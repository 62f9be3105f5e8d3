/*
 * Banner settings on top of AdConfig. The spaceTime declared here hides the inherited field, so
 * code that holds the object as AdConfig, including AdConfig.toString, sees 0 and not 30.
 */
package app.ad.config;

public class BannerAdConfig extends AdConfig {

    // banner刷新频率
    public double banRefreshTime = 30;

    // 是否自定义关闭按钮
    public int closeBtn = 0;

    // Banner关闭时间
    public double banCloseTime = 60;


    // 开始等待广告最大时间s
    public double bidTime0ut = 3;

    // 广告位请求间隔
    public double spaceTime = 30;

    public double interOtherItst = 0;

    // banner类型
    public int bannerType = 0;

    // 提前加载广告时间
    public double bidAdvanceTime = 10;

    public BannerAdConfig() {
    }

}

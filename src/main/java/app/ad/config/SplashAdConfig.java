/*
 * Splash settings on top of AdConfig, with a shorter request timeout by default.
 */
package app.ad.config;

public class SplashAdConfig extends AdConfig {

    public int skipBtn = 1;

    // 显示广告所能展示的最大时间
    public double showMaxTime = 5;

    // 是否支持热启动
    public int hotsplash = 0;

    public SplashAdConfig() {
        // AdConfig's initializers run first and set 8; this assignment then makes a new splash
        // config start at 3.
        reqOutTime = 3;
    }
}

/*
 * Public mutable settings for one ad slot, shared by the splash, interstitial, feed, video and
 * banner subclasses. Callers read and write the fields directly; there are no accessors or checks.
 * Most strings start empty and most numeric fields have defaults. The list fields are synchronized
 * wrappers, so single calls are atomic, but iterating them still needs a synchronized block on the
 * list.
 */
package app.ad.config;

import gson.config.bean.local.VirIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdConfig {

    public String appId = "";

    /**
     * Unlike the other string fields, this one has no initializer, so it stays null until
     * something assigns it.
     */
    public String AdType ;

    // 广告位CODE
    public String adzCode = "";

    // 广告位ID
    public String adzId = "";

    // 广告位类型
    public int adzType = -1;

    /**
     * 广告联盟类型，用来区分子弹广告代码
     */
    public int adzUnionType = 0;

    /**
     * 广告联盟ID
     */
    public String adzUnionIdVals = "";

    /**
     * 广告刷新的版本号，一般是setId
     */
    public int adzRefreshVer = 0;

    /**
     * 可接受广告的大小:1全屏、2竖版、3横版
     */
    public int adSize = 0;

    /**
     * 可接受广告的类型:1开屏、2插屏、3信息流、4banner、5激励视频、6开屏全屏视频
     */
    public int acceptType = 0;

    // 广告跳过等待时间
    public double skipOutTime = 2;

    // 请求广告超时时间
    public double reqOutTime = 8;

    // 广告位请求间隔
    public double spaceTime = 0;

    // 广告展示延迟时间
    public double delayTime = 0;

    //  每天第一次加载广告的延迟时间
    public double dayDelayTime = 0;


    // 广告优先级，0关闭，>0开启
    public int priority = -1;

    // 间隔多少秒,设置为0则永不刷新
    public double reqInterTime = 60;

    //控制广告位显示次数的时间间隔
    public double timeLimit;

    //控制广告位显示次数
    public int timesShow;

    //控制广告位显示次数的重置周期时间，秒为单位
    public double resetPeriod;

    // 展示次数的默认值为0，即不限制
    public String timesLimit = "0,0,0,0";

    /**
     * 以下针对所有广告位的接入方案通用配置拆成独立属性来管理
     */
    // 通用广告位配置：广告位配置ID
    public int setId = 0;

    // 通用广告位配置：投放策略组ID
    public int flowGroupId = 0;

    // 通用广告位配置：分享策略组ID
    public int rotaId = 0;

    // 通用广告位配置：广告位保留字段
    public String adzReserved = "";

    // 通用广告位配置：广告位配置保留字段
    public String setReserved = "";

    // 通用广告位配置：投放策略组保留字段
    public String flowGroupReserved = "";

    // 通用广告位配置：分享策略组保留字段
    public String rotaReserved = "";

    // 需要延迟调用的flow自定义接口
    public int customReqTiming = 0;

    /**
     * 专门存放当一个置信区间内的阶梯价格
     */
    public List<String> ecpmLevels = Collections.synchronizedList(new ArrayList<>());

    // 广告平台分成配置
    public List<AdPlatformConfig> adPlatDistribConfigs = Collections.synchronizedList(new ArrayList<>());

    //外层广告平台分成配置
    public List<AdPlatformConfig> outAdPlatDistribConfigs = Collections.synchronizedList(new ArrayList<>());;
    //用于admob使用虚拟id代替
    public List<VirIds> admobPlatVirIds = Collections.synchronizedList(new ArrayList<>());
    /**
     * Has no initializer, so it defaults to 0.
     */
    public int admobMediationAutoInit;

    // 开始等待广告最大时间
    public double bidTimeOut = 10;

    /**
     * Kept apart from adPlatDistribConfigs; each entry carries its own platform id, ids, rate and
     * floor price as a BidPlatform.
     */
    public List<BidPlatform> bidPlatVirIds = Collections.synchronizedList(new ArrayList<>());;

    /**
     * Field initializers do all of the setup; subclasses such as SplashAdConfig change defaults in
     * their own constructors after these run.
     */
    public AdConfig() {
    }

    @Override
    public String toString() {
        // Prints only six fields. The platform list is rendered through each
        // AdPlatformConfig.toString, so an entry appears as platId, adIdVals, percent and
        // priority.
        return String.format("adzCode=%s, adzId=%s, adzType=%s, adzUnionType=%s," +
                                    "spaceTime=%s,adPlatDistribConfigs=%s",
                adzCode, adzId, adzType, adzUnionType, spaceTime,adPlatDistribConfigs.toString());
    }
}

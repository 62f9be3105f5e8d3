/*
 * Public mutable record for one ad platform inside a slot's distribution list. Its fields hold
 * ids, ordering (groupId, priority, percent), timing, retry limits and pricing; groupId starts at
 * 1 while most numeric fields start at 0.
 */
package app.ad.config;

import gson.config.bean.local.VirIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdPlatformConfig {

    public int platId = 0;

    public int adzPlat = 0;

    public String adIdVals = "";


    public int groupId = 1;

    public int priority = 0;

    public double percent = 0;

    public double reqInter = 0;

    public double banShowTime = 0;

    public double vSplaShowTm = 0;//视频开屏展示时间限制

    public int clickAreaLegal = 0;//控制点击区域的合法性

    public int doublePop = 0;//加入开关控制，是否有双弹窗

    public String timesLimit = "0,0,0,0";//展示次数限制

    public int clsbtnPosition = 0;//加入开关控制的是关闭按钮的位置

    public String clsbtnSize = "0,0";//加入开关控制的是关闭按钮的大小

    public int ensure = 0;//加入开关控制的是否让四个时间同步形成强制同步

    public double maxReqFailTimes = 0;//请求失败最大次数

    public double retryTimes = 0;//单条重试次数

    public List<VirIds> admobPlatVirIds = Collections.synchronizedList(new ArrayList<>());

    public int rotaTimeout = 0;//用于控制轮询是按时间控制还是按展示控制。0代表展示控制，1代表按时间控制

    public int showOutTime = 2;

    public double price = 0;

    /**
     * Numeric here with a default of 7.15, while BidPlatform keeps the same setting as the string
     * "7.15".
     */
    public double rate = 7.15;

    public String currency = "USD";

    public AdPlatformConfig() {

    }

    /**
     * w and h have no initializers and start at 0.
     */
    public int w;

    public int h;

    @Override
    public String toString() {
        // Only four fields are printed, so two entries can print alike while differing in timing
        // or pricing.
        return String.format("platId=%s, adIdVals=%s, percent=%s, priority=%s",
                platId, adIdVals, percent, priority);
    }

}

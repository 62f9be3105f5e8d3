/*
 * Five consecutive int codes, 0 to 4, for banner, interstitial, splash, native and video ad slots.
 */
package com.jh.configmanager;

/**
 * 广告位类型 adzType（顺序同 ReportManager.AdEventClick）
 */
public class AdTypeConfig {
	public static final int ADS_TYPE_BANNER = 0;
	public static final int ADS_TYPE_INTERS = 1;
	public static final int ADS_TYPE_SPLASH = 2;
	public static final int ADS_TYPE_NATIVE = 3;
	public static final int ADS_TYPE_VIDEO = 4;
}

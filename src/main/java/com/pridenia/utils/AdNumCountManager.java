/*
 * Keeps per-day counts of ad requests, fills, shows and clicks in a private preferences file and
 * decides whether a platform may still request ads. Every read or increment goes through getPrefs,
 * which wipes all counters the first time it runs on a new local day. Callers bump counters with
 * setNumCount and ask canReqMaxNum before a request, which checks the platform's own limits first
 * and then its ad zone's limits.
 */
package com.pridenia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.common.common.UserApp;
import com.jh.sdk.SdkConfigManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ad.config.AdPlatformConfig;
import app.ad.config.AdZoneInfo;

/**
 * 广告的每日次数(请求、请求成功、展示、点击)，存在 preferences 里，换一天清零。
 * key 由调用方拼: 平台 "adzId_platId_type"，广告位 "adzType_adzId_all_type"，type 0 请求 1 成功 2 展示 3 点击。
 * timesLimit 为 "请求,成功,展示,点击" 的每日上限，0 表示不限。
 */
public class AdNumCountManager {
	private static final String PREFS = "ad_num_count";
	private static final String KEY_DAY = "count_day";
	private static AdNumCountManager instance;

	public static AdNumCountManager getInstance() {
		if (instance == null) {
			synchronized (AdNumCountManager.class) {
				if (instance == null) {
					instance = new AdNumCountManager();
				}
			}
		}
		return instance;
	}

	/** 当天的 preferences，跨天时先清空 */
	private SharedPreferences getPrefs() {
		SharedPreferences sp = UserApp.curApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(System.currentTimeMillis()));
		if (!today.equals(sp.getString(KEY_DAY, ""))) {
			// Clearing also removes the stored day, so the day is written back in the same edit.
			// commit is synchronous, so the counters are empty before this returns.
			sp.edit().clear().putString(KEY_DAY, today).commit();
		}
		return sp;
	}

	/**
	 * Synchronized together with setNumCount so a read cannot interleave with the read, increment
	 * and write of an increment.
	 */
	public synchronized int getNumCount(String key) {
		return getPrefs().getInt(key, 0);
	}

	public synchronized void setNumCount(String key) {
		SharedPreferences sp = getPrefs();
		sp.edit().putInt(key, sp.getInt(key, 0) + 1).commit();
	}

	/**
	 * 平台的次数按它的 timesLimit 限制，广告位的次数按广告位信息的 timesLimit 限制(与 ReportManager 计数一致)。
	 * 广告位信息由 adIdVals 在 SdkConfigManager.admobChildConfigs 中查得，查不到时无法计数，不限制。
	 *
	 * @param adzType 广告位类型，广告位次数 key 的前缀(插屏为 1)
	 * @return 当天各项次数都未到上限时为 true
	 */
	public boolean canReqMaxNum(AdPlatformConfig platConfig, int adzType) {
		// Spaces are stripped from adIdVals before the lookup, so "a b" and "ab" find the same
		// zone.
		AdZoneInfo zone = SdkConfigManager.getInstance().admobChildConfigs.get(platConfig.adIdVals.replaceAll(" ", ""));
		if (zone == null) {
			return true;
		}
		return !reachLimit(platConfig.timesLimit, zone.adzId + "_" + platConfig.platId + "_")
				&& !reachLimit(zone.timesLimit, adzType + "_" + zone.adzId + "_all_");
	}

	/**
	 * Checks up to four comma-separated limits, one per counter type, against counters named
	 * keyPrefix plus the type. Example: "10,0,5" with prefix "3_7_" compares "3_7_0" with 10,
	 * skips type 1 because 0 means no limit, then compares "3_7_2" with 5; a count of 5 there
	 * returns true. Blank or non-numeric entries are skipped, and entries past the fourth are
	 * ignored.
	 */
	private boolean reachLimit(String timesLimit, String keyPrefix) {
		if (TextUtils.isEmpty(timesLimit)) {
			return false;
		}
		String[] limits = timesLimit.split(",");
		for (int type = 0; type < limits.length && type < 4; type++) {
			int limit;
			try {
				limit = Integer.parseInt(limits[type].trim());
			} catch (NumberFormatException e) {
				continue;
			}
			if (limit > 0 && getNumCount(keyPrefix + type) >= limit) {
				AdTestUtil.LogDByDebug("AdNumCountManager " + keyPrefix + type + " 已达上限 " + limit);
				return true;
			}
		}
		return false;
	}
}

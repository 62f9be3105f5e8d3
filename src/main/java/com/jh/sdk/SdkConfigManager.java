/*
 * Holds one process-wide map from ad id string to ad zone info, plus an app id, built lazily.
 */
package com.jh.sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ad.config.AdZoneInfo;

/**
 * 子平台广告位配置：上报时按 adIdVals 查找广告位信息
 */
public class SdkConfigManager {
	/**
	 * volatile lets getInstance use double-checked locking without exposing a half-built object to
	 * other threads.
	 */
	private static volatile SdkConfigManager instance;

	/**
	 * adIdVals -> 广告位信息，AdsManager 创建适配器时写入
	 */
	public Map<String, AdZoneInfo> admobChildConfigs = new ConcurrentHashMap<String, AdZoneInfo>();

	public String appId = "";

	private SdkConfigManager() {
	}

	public static SdkConfigManager getInstance() {
		if (instance == null) {
			synchronized (SdkConfigManager.class) {
				if (instance == null) {
					instance = new SdkConfigManager();
				}
			}
		}
		return instance;
	}
}

/*
 * Decides whether the device counts as being in the European Economic Area and whether
 * personalised ads may be shown, and runs work off the main thread. isAllowPersonalAds builds on
 * isLocationEea. Outside the area it allows personalised ads outright; inside, it reads the IAB
 * TCF purpose consents that a consent platform stored.
 */
package com.pridenia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 广告用的设备判断(是否在欧洲经济区、能否个性化广告)与后台任务
 */
public class AppHelper {
	/** 欧洲经济区及英国，个性化广告需要用户同意 */
	private static final Set<String> EEA = new HashSet<String>(Arrays.asList("AT", "BE", "BG", "HR", "CY",
			"CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT",
			"RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB"));
	/** 同意管理平台按 IAB TCF 写入默认 preferences 的各用途同意位 */
	private static final String KEY_PURPOSE_CONSENTS = "IABTCF_PurposeConsents";
	private static AppHelper instance;

	public static AppHelper getInstance() {
		if (instance == null) {
			synchronized (AppHelper.class) {
				if (instance == null) {
					instance = new AppHelper();
				}
			}
		}
		return instance;
	}

	/** 国家取 SIM 卡，其次网络，最后系统语言地区 */
	public boolean isLocationEea(Context ctx) {
		String country = "";
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			country = tm.getSimCountryIso();
			if (TextUtils.isEmpty(country)) {
				country = tm.getNetworkCountryIso();
			}
		}
		if (TextUtils.isEmpty(country)) {
			country = Locale.getDefault().getCountry();
		}
		// Telephony country codes are lowercase ISO codes, so the code is upper-cased with
		// Locale.US before the set lookup; an empty code matches nothing.
		boolean eea = country != null && EEA.contains(country.toUpperCase(Locale.US));
		AdTestUtil.LogDByDebug("AppHelper country " + country + " eea " + eea);
		return eea;
	}

	/** 欧洲经济区外可以；区内要用户同意了用途 1(存储)、3、4(个性化广告) */
	public boolean isAllowPersonalAds(Context ctx) {
		if (!isLocationEea(ctx)) {
			return true;
		}
		// This is the name of the app's default preferences file, where the TCF values are kept.
		SharedPreferences sp = ctx.getSharedPreferences(ctx.getPackageName() + "_preferences", Context.MODE_PRIVATE);
		String consents = sp.getString(KEY_PURPOSE_CONSENTS, "");
		// Index i holds purpose i+1. "1011" passes, "1101" fails on purpose 3, and an empty string
		// (no consent stored) fails.
		return consents.length() >= 4 && consents.charAt(0) == '1' && consents.charAt(2) == '1'
				&& consents.charAt(3) == '1';
	}

	/** 在后台线程池上运行 */
	public void startAsyncTask(final Runnable runnable) {
		// THREAD_POOL_EXECUTOR lets several of these tasks run at the same time instead of
		// queueing behind one another.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... voids) {
				runnable.run();
				return null;
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}

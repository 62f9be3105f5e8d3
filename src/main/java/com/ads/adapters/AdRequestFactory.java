/*
 * One shared instance builds the AdMob AdRequest for adapters, merging optional caller extras with
 * the consent flag.
 */
package com.ads.adapters;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.pridenia.utils.AppHelper;

/**
 * AdMob 请求：不允许个性化广告时带 npa=1。
 */
public class AdRequestFactory {
	private static AdRequestFactory instance;

	public static AdRequestFactory getInstance() {
		if (instance == null) {
			synchronized (AdRequestFactory.class) {
				if (instance == null) {
					instance = new AdRequestFactory();
				}
			}
		}
		return instance;
	}

	/**
	 * @param extras 额外的网络参数(如折叠 banner 的位置)，没有为 null
	 */
	public AdRequest getRequest(Context ctx, Bundle extras) {
		// Copying keeps the caller's Bundle unchanged when npa is added.
		Bundle bundle = extras == null ? new Bundle() : new Bundle(extras);
		if (!AppHelper.getInstance().isAllowPersonalAds(ctx)) {
			bundle.putString("npa", "1");
		}
		AdRequest.Builder builder = new AdRequest.Builder();
		// With no extras and personal ads allowed the bundle stays empty, and the request carries
		// no network extras at all.
		if (!bundle.isEmpty()) {
			builder.addNetworkExtras(bundle);
		}
		return builder.build();
	}
}

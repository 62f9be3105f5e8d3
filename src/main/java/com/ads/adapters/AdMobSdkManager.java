/*
 * Plugs MobileAds.initialize into BaseSdkInitManager's once-only init and queued callbacks; the
 * ids split by initSDK are not used here.
 */
package com.ads.adapters;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * AdMob SDK 初始化(MobileAds)，不需要 ids。
 */
public class AdMobSdkManager extends BaseSdkInitManager {
	private static AdMobSdkManager instance;

	private AdMobSdkManager() {
		TAG = "AdMobSdkManager ";
	}

	public static AdMobSdkManager getInstance() {
		if (instance == null) {
			synchronized (AdMobSdkManager.class) {
				if (instance == null) {
					instance = new AdMobSdkManager();
				}
			}
		}
		return instance;
	}

	@Override
	public void initPlatforSDK(Context ctx) {
		MobileAds.initialize(ctx, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus status) {
				log("onInitializationComplete");
				// Completion is reported as success whatever the per-adapter statuses say, which
				// releases every queued init callback.
				OnInitSuccess("");
			}
		});
	}
}

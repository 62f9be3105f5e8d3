/*
 * Lazily created singleton that starts Kidoz SDK setup and passes its success or error to the
 * inherited init handlers.
 */
package com.ads.adapters;

import android.content.Context;

import com.pridenia.utils.AppHelper;
import com.kidoz.sdk.api.Kidoz;
import com.kidoz.sdk.api.SDKInitializationListener;

public class KidozInitManager extends BaseSdkInitManager {
	
	private static KidozInitManager instance;

	private KidozInitManager() {
		TAG = "KidOZInitManager ";
	}

	/**
	 * Double-checked creation under the class lock.
	 */
	public static KidozInitManager getInstance() {
		if (instance == null) {
			synchronized (KidozInitManager.class) {
				if (instance == null) {
					instance = new KidozInitManager();
				}
			}
		}
		return instance;
	}

	@Override
	public void initPlatforSDK(Context ctx) {
		AppHelper.getInstance().isLocationEea(ctx);
		AppHelper.getInstance().isAllowPersonalAds(ctx);
		// FIRSTID and SECONDID come from the base class; the outcome goes to OnInitSuccess or
		// OnInitFaile.
		Kidoz.initialize(ctx, FIRSTID, SECONDID,
				new SDKInitializationListener() {
					
					@Override
					public void onInitSuccess() {
						log("onInitSuccess");
						OnInitSuccess("");
					}
					
					@Override
					public void onInitError(String error) {
						log("onInitError " + error);
						OnInitFaile(error);
					}
				});
	}

}

// Stand-in for the AppLovin (MAX) SDK: only what the ad manager's test mode calls.
package com.applovin.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class AppLovinSdk {

	private static AppLovinSdk instance;
	private final Context context;

	private AppLovinSdk(Context context) {
		this.context = context;
	}

	public static synchronized AppLovinSdk getInstance(Context context) {
		if (instance == null || instance.context != context) {
			instance = new AppLovinSdk(context);
		}
		return instance;
	}

	/** Shows the mediation debugger: a dialog naming the app the SDK runs in. */
	public void showMediationDebugger() {
		if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return;
		}
		new AlertDialog.Builder(context)
				.setTitle("MAX Mediation Debugger")
				.setMessage("App: " + context.getPackageName() + "\nNo mediated networks are set up.")
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}

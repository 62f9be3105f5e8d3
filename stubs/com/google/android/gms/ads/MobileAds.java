// Stand-in for the Google Mobile Ads SDK: initialisation and the ad inspector. Answers on the main
// looper; tests may make loads fail.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

	/** 加载结果在这么久之后回到主线程 (毫秒) */
	public static final long LOAD_TIME_MS = 200;
	/** 测试开关: 非 0 时广告加载以这个错误码失败 */
	public static volatile int failLoadCode = 0;

	static final Handler MAIN = new Handler(Looper.getMainLooper());
	private static volatile boolean sInitialized;

	public static void initialize(Context context, final OnInitializationCompleteListener listener) {
		// Here completion always comes after a fixed LOAD_TIME_MS on the main looper, the context
		// is ignored, initialisation never fails and the status is empty. The Google SDK's
		// InitializationStatus reports a state for each mediation adapter.
		MAIN.postDelayed(new Runnable() {
			@Override
			public void run() {
				sInitialized = true;
				if (listener != null) {
					listener.onInitializationComplete(new InitializationStatus());
				}
			}
		}, LOAD_TIME_MS);
	}

	static boolean isInitialized() {
		return sInitialized;
	}

	/** 广告检查器: 盖在 Activity 上的一页, 点一下关闭 */
	public static void openAdInspector(Context context, final OnAdInspectorClosedListener listener) {
		if (!(context instanceof Activity)) {
			if (listener != null) {
				listener.onAdInspectorClosed("no activity");
			}
			return;
		}
		final ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
		TextView page = new TextView(context);
		page.setText("Ad Inspector\nsdk initialized: " + sInitialized);
		page.setBackgroundColor(Color.DKGRAY);
		page.setTextColor(Color.WHITE);
		page.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				content.removeView(v);
				if (listener != null) {
					listener.onAdInspectorClosed(null);
				}
			}
		});
		content.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}
}

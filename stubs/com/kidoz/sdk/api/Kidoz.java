// Stand-in for the Kidoz SDK: initialisation. Answers on the main looper; tests may make it fail.
package com.kidoz.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class Kidoz {

	/** 加载结果在这么久之后回到主线程 (毫秒) */
	public static final long LOAD_TIME_MS = 200;
	/** 测试开关: 初始化失败 */
	public static volatile boolean failInit = false;
	/** 测试开关: 广告加载失败 */
	public static volatile boolean failLoads = false;
	/** 测试开关: 插屏加载后的出价 */
	public static volatile double interstitialPrice = 0;

	private static final Handler sMain = new Handler(Looper.getMainLooper());

	private static volatile boolean sInitialized;

	public static void initialize(Context context, final String publisherId, final String token,
			final SDKInitializationListener listener) {
		post(new Runnable() {
			@Override
			public void run() {
				if (failInit || TextUtils.isEmpty(publisherId) || TextUtils.isEmpty(token)) {
					sInitialized = false;
					listener.onInitError(failInit ? "init failed" : "missing publisher id or token");
				} else {
					sInitialized = true;
					listener.onInitSuccess();
				}
			}
		}, LOAD_TIME_MS);
	}

	public static boolean isInitialised() {
		return sInitialized;
	}

	/** 供各广告类型把回调送回主线程 */
	public static void post(Runnable r, long delayMs) {
		sMain.postDelayed(r, delayMs);
	}
}

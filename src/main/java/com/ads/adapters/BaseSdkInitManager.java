/*
 * Subclasses start their SDK in initPlatforSDK and end by calling OnInitSuccess or OnInitFaile;
 * only those drain the callbacks queued by initSDK, so callers wait until one of them is called.
 * Both go through takeCallbacks, which records the outcome under the lock.
 */
package com.ads.adapters;

import android.content.Context;

import com.pridenia.utils.AdTestUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台 SDK 初始化只做一次。ids 为逗号分隔的 "FIRSTID,SECONDID"；初始化进行中再来的回调排队，
 * 结果出来时一起通知；失败后下一次 initSDK 重新初始化。
 */
public abstract class BaseSdkInitManager {
	protected String TAG = "BaseSdkInitManager ";
	protected String FIRSTID = "";
	protected String SECONDID = "";
	private boolean isInit = false;
	private boolean isIniting = false;
	private final List<KidozInitCallback> mCallbacks = new ArrayList<KidozInitCallback>();

	public interface KidozInitCallback {
		void onInitSucceed(Object var);

		void onInitFail(Object var);
	}

	public boolean isInit() {
		return isInit;
	}

	public void initSDK(Context ctx, String ids, KidozInitCallback callback) {
		synchronized (this) {
			// Once init has succeeded, callers are answered at once with "" and the SDK is not
			// started again.
			if (isInit) {
				if (callback != null) {
					callback.onInitSucceed("");
				}
				return;
			}
			if (callback != null) {
				mCallbacks.add(callback);
			}
			if (isIniting) {
				return;
			}
			isIniting = true;
			// "publisher-1,token-1" gives FIRSTID "publisher-1" and SECONDID "token-1"; a third
			// segment is ignored, and later callers' ids are ignored while init runs or after
			// success.
			String[] idArr = (ids == null ? "" : ids).split(",");
			FIRSTID = idArr[0];
			SECONDID = idArr.length > 1 ? idArr[1] : "";
		}
		log("initSDK FIRSTID " + FIRSTID + " SECONDID " + SECONDID);
		AdTestUtil.addInitSDKInfo(TAG, "start");
		// Runs outside the lock, so a slow platform start does not block other initSDK callers.
		initPlatforSDK(ctx);
	}

	public abstract void initPlatforSDK(Context ctx);

	public void OnInitSuccess(Object var) {
		AdTestUtil.addInitSDKInfo(TAG, "success");
		for (KidozInitCallback callback : takeCallbacks(true)) {
			callback.onInitSucceed(var);
		}
	}

	public void OnInitFaile(Object var) {
		AdTestUtil.addInitSDKInfo(TAG, "fail " + var);
		for (KidozInitCallback callback : takeCallbacks(false)) {
			callback.onInitFail(var);
		}
	}

	/**
	 * The queue is copied and cleared under the lock and the callbacks run after it is released,
	 * so a callback calling initSDK again sees the new state and cannot change the list being
	 * iterated.
	 */
	private synchronized List<KidozInitCallback> takeCallbacks(boolean success) {
		isInit = success;
		isIniting = false;
		List<KidozInitCallback> list = new ArrayList<KidozInitCallback>(mCallbacks);
		mCallbacks.clear();
		return list;
	}

	protected void log(String msg) {
		AdTestUtil.LogDByDebug(TAG + msg);
	}
}

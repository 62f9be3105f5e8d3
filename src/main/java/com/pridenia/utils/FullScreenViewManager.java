/*
 * Covers the current Activity's content with a transparent view that swallows touches while a
 * full-screen ad is up, and reports the first touch as a close through a listener. getInstance
 * stores the context to use and addFullScreenView places the overlay. The overlay goes away on a
 * touch or when removeFullScreenView is called, and all view work is routed to the main thread
 * through runOnMain.
 */
package com.pridenia.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 全屏广告展示时盖在 Activity 上的一层透明触摸层：广告自己没报关闭时，玩家回到游戏一点屏幕就算关闭。
 */
public class FullScreenViewManager {
	private static FullScreenViewManager instance;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Context mContext;
	private View mFullScreenView;

	public interface FullScreenCloseListener {
		void onTouchCloseAd();
	}

	/** 每次调用都换成传入的 context(应为 Activity) */
	public static synchronized FullScreenViewManager getInstance(Context ctx) {
		if (instance == null) {
			instance = new FullScreenViewManager();
		}
		if (ctx != null) {
			instance.mContext = ctx;
		}
		return instance;
	}

	private void runOnMain(Runnable r) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			mHandler.post(r);
		}
	}

	public void addFullScreenView(final FullScreenCloseListener listener) {
		// Without an Activity there is no content view to cover, so nothing is added.
		if (!(mContext instanceof Activity)) {
			return;
		}
		final Activity act = (Activity) mContext;
		runOnMain(new Runnable() {
			@Override
			public void run() {
				// Removing first keeps at most one overlay attached, even if this is called twice.
				removeView();
				ViewGroup content = act.findViewById(android.R.id.content);
				if (content == null || act.isFinishing()) {
					return;
				}
				View view = new View(act);
				view.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							removeView();
							if (listener != null) {
								listener.onTouchCloseAd();
							}
						}
						// Returning true for every event keeps all touches away from the views
						// underneath while the overlay is present.
						return true;
					}
				});
				content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				mFullScreenView = view;
			}
		});
	}

	public void removeFullScreenView() {
		runOnMain(new Runnable() {
			@Override
			public void run() {
				removeView();
			}
		});
	}

	private void removeView() {
		if (mFullScreenView != null && mFullScreenView.getParent() instanceof ViewGroup) {
			((ViewGroup) mFullScreenView.getParent()).removeView(mFullScreenView);
		}
		mFullScreenView = null;
	}
}

// Stand-in for the Kidoz SDK: the plain placeholder its ads draw (a solid block with the word "Ad").
package com.kidoz.sdk.api.general;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdPlaceholder {
	public static TextView create(Context context, int color) {
		TextView view = new TextView(context);
		view.setText("Ad");
		view.setTextColor(Color.WHITE);
		view.setGravity(Gravity.CENTER);
		view.setBackgroundColor(color);
		return view;
	}

	/** 全屏广告: 盖在 Activity 内容上, 点一下就关 */
	public static View showFullScreen(Activity activity, int color, final Runnable onClose) {
		final ViewGroup content = activity.findViewById(android.R.id.content);
		TextView view = create(activity, color);
		view.setClickable(true);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				content.removeView(v);
				onClose.run();
			}
		});
		content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return view;
	}
}

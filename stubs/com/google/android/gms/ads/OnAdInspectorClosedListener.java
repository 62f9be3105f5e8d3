// Stand-in for the Google Mobile Ads SDK: ad inspector close callback (error is null when fine).
package com.google.android.gms.ads;

public interface OnAdInspectorClosedListener {
	void onAdInspectorClosed(String error);
}

/*
 * Declares starting a forced-update check on an activity and asking whether its dialog is showing.
 */
package com.common.route.upgrade;

import android.app.Activity;

/**
 * 渠道强更实现。
 */
public interface ForceUpdateProvider {
    boolean isShowing();

    void startCheck(Activity activity);
}

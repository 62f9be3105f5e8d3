/*
 * Declares real-name checks: a pay-limit dialog, a check started from it, a plain check, and a
 * check that can be forced and reports to CertificationResultCallback.
 */
package com.common.route.certification;

import android.content.Context;

/**
 * 实名认证模块实现。
 */
public interface CertificationProvider {
    void showLimitPayDialog(Context context);

    void startCheckFromPayLimit(Context context);

    void startCheckForResult(Context context, boolean forceCheck, CertificationResultCallback callback);

    void startCheck(Context context);
}

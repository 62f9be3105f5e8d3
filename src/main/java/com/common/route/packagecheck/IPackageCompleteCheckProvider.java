/*
 * Declares checking a context for missing required splits, and disabling the app when they are
 * missing.
 */
package com.common.route.packagecheck;

import android.content.Context;

/**
 * 安装包完整性（split APK）检查实现。
 */
public interface IPackageCompleteCheckProvider {
    boolean isMissingRequiredSplits(Context con);

    boolean disableAppIfMissingRequiredSplits(Context con);
}

/*
 * Declares one call that begins log recording for a given context.
 */
package com.common.route.log;

import android.content.Context;

/**
 * 日志记录实现。
 */
public interface LogRecordProvider {
    void startRecord(Context context);
}

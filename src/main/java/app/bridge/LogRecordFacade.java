/*
 * Starts log recording through a provider fetched on each call. With none registered, the call
 * does nothing.
 */
package app.bridge;

import YanFa.ServiceLocator;

import android.content.Context;

import com.common.route.log.LogRecordProvider;

/**
 * 日志记录入口
 */
public class LogRecordFacade {
    public static void startRecord(Context context) {
        LogRecordProvider provider = ServiceLocator.getInstance().getProvider(LogRecordProvider.class);
        if (provider != null) {
            provider.startRecord(context);
        }
    }
}

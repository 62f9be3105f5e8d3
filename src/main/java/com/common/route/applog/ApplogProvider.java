/*
 * Declares three app-log reports: a payment with amount, currency, success flag and rate, an
 * online time as an int, and a next-day start given a context.
 */
package com.common.route.applog;

import android.content.Context;

/**
 * 应用日志（支付、在线时长、次日启动）上报实现。
 */
public interface ApplogProvider {
    void eventPayPurchase(String orderId, String productId, String payChannel, int currencyAmount,
                          String currencyType, boolean isSuccess, float rate);

    void onEventOnLineTimeNum(int onLineTime);

    void onEventNextDayStart(Context context);
}

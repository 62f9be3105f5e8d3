/*
 * Forwards event reports (purchase, online time, next-day start) to one provider, looked up when
 * the singleton is first built. Every event method does nothing while that provider is null. The
 * lookup runs only in the constructor, so a provider registered after the first getInstance call
 * is never picked up.
 */
package app.bridge;

import YanFa.ServiceLocator;

import android.content.Context;

import com.common.route.applog.ApplogProvider;

public class ApplogFacade {
    private static volatile ApplogFacade instance;
    /**
     * Static, yet written only by the private constructor, so it keeps whatever the locator
     * returned on the first getInstance call.
     */
    private static ApplogProvider cachedProvider = null;

    private ApplogFacade() {
        cachedProvider = ServiceLocator.getInstance().getProvider(ApplogProvider.class);
    }

    public static ApplogFacade getInstance() {
        // Double-checked locking: the volatile field lets this unlocked check see a fully built
        // instance, and the re-check inside the lock keeps two threads from both constructing it
        // and repeating the lookup.
        if (instance == null) {
            synchronized (ApplogFacade.class) {
                if (instance == null) {
                    instance = new ApplogFacade();
                }
            }
        }
        return instance;
    }

    /**
     * 上报支付数据
     *
     * @param orderId      订单号
     * @param productId    商品ID
     * @param payChannel    支付通道
     * @param currencyAmount 支付货币数量
     * @param currencyType  货币类型
     * @param isSuccess   是否支付成功
     * @param rate      汇率
     */
    public void eventPayPurchase(
        String orderId,
        String productId,
        String payChannel,
        int currencyAmount,
        String currencyType,
        boolean isSuccess,
        float rate)
    {
        if (cachedProvider != null) {
            cachedProvider.eventPayPurchase(orderId, productId, payChannel, currencyAmount, currencyType, isSuccess, rate);
        }
    }

    /**
     * 用户在线时长上报接口
     *
     * @param onLineTime 在线时长
     */
    public void eventOnLineTime(int onLineTime) {
        if (cachedProvider != null) {
            cachedProvider.onEventOnLineTimeNum(onLineTime);
        }
    }

    public void eventNextDayStart(Context context) {
        if (cachedProvider != null) {
            cachedProvider.onEventNextDayStart(context);
        }
    }

}

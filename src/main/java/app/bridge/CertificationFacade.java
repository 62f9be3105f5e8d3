/*
 * Each method looks up the certification provider afresh and forwards its arguments. When the
 * locator yields none, the pay-limit dialog and both plain checks do nothing. startCheckForResult
 * instead answers the callback itself, so a caller waiting on it still proceeds.
 */
package app.bridge;

import YanFa.ServiceLocator;

import android.content.Context;

import com.common.route.certification.CertificationProvider;
import com.common.route.certification.CertificationResultCallback;

/**
 * 实名认证桥接层，提供渠道层调用的静态入口。
 * 通过 ServiceLocator 获取 CertificationProvider 实现，
 * 解耦渠道层与实名模块的直接依赖。
 */
public class CertificationFacade {

    /**
     * 显示付费限制对话框。
     */
    public static void showLimitPayDialog(Context context) {
        // Nothing is cached, so a provider registered later is seen on the next call.
        CertificationProvider provider = ServiceLocator.getInstance().getProvider(CertificationProvider.class);
        if (provider != null) {
            provider.showLimitPayDialog(context);
        }
    }

    /**
     * 从付费流程中发起实名认证检查。
     */
    public static void startCheckFromPayLimit(Context context) {
        CertificationProvider provider = ServiceLocator.getInstance().getProvider(CertificationProvider.class);
        if (provider != null) {
            provider.startCheckFromPayLimit(context);
        }
    }

    /**
     * 发起带结果回调的实名认证检查。
     * 没有实现时直接回调通过。
     */
    public static void startCheckForResult(Context context, boolean forceCheck, CertificationResultCallback callback) {
        CertificationProvider provider = ServiceLocator.getInstance().getProvider(CertificationProvider.class);
        if (provider != null) {
            provider.startCheckForResult(context, forceCheck, callback);
        } else if (callback != null) {
            // Both arguments are passed as true. forceCheck plays no part on this path, and a null
            // callback is skipped.
            callback.onResult(true, true);
        }
    }

    /**
     * 发起实名认证流程。
     */
    public static void startCheck(Context context) {
        CertificationProvider provider = ServiceLocator.getInstance().getProvider(CertificationProvider.class);
        if (provider != null) {
            provider.startCheck(context);
        }
    }
}

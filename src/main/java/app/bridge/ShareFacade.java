/*
 * Sets up and runs sharing through a provider fetched on each call. Every method does nothing when
 * none is registered.
 */
package app.bridge;

import YanFa.ServiceLocator;

import com.common.route.share.ShareProvider;

/**
 * 通用分享系统入口
 */
public class ShareFacade {
    public static void initShare() {
        ShareProvider provider = ServiceLocator.getInstance().getProvider(ShareProvider.class);
        if (provider != null) {
            provider.init();
        }
    }

    /**
     * This six-argument form adds shareScene. Both forms reach provider overloads named shareApp,
     * so the name shareAppWithOptions only marks the extra argument.
     */
    public static void shareAppWithOptions(
        int shareType,
        String appName,
        String content,
        String imagePath,
        String[] shareTypes,
        int shareScene) {
        ShareProvider provider = ServiceLocator.getInstance().getProvider(ShareProvider.class);
        if (provider != null) {
            // shareTypes goes on as the same array reference.
            provider.shareApp(shareType, appName, content, imagePath, shareTypes, shareScene);
        }
    }

    public static void shareApp(
        int shareType,
        String appName,
        String content,
        String imagePath,
        String[] shareTypes) {
        ShareProvider provider = ServiceLocator.getInstance().getProvider(ShareProvider.class);
        if (provider != null) {
            provider.shareApp(shareType, appName, content, imagePath, shareTypes);
        }
    }
}

/*
 * initIds must run first: it caches and starts the provider. Until a provider has been found,
 * getOaid returns null.
 */
package app.bridge;

import YanFa.ServiceLocator;

import android.content.Context;

import com.common.route.miit.MiitProvider;

// 提供miit的OAID相关信息
public class MiitFacade {
    private static MiitProvider cachedProvider = null;

    public static String getOaid() {
        if (cachedProvider != null ) {
            return cachedProvider.getOAID();
        }
        return null;
    }

    public static void initIds(Context context) {
        // Running this again replaces the cache, even with null.
        cachedProvider = ServiceLocator.getInstance().getProvider(MiitProvider.class);
        if (cachedProvider != null){
            cachedProvider.initIds(context);
        }
    }
}

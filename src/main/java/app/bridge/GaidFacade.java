/*
 * initGaid must run first: it looks up, caches and starts the provider. Until it has found one,
 * getGaid returns null.
 */
package app.bridge;

import YanFa.ServiceLocator;

import com.common.route.gaid.GaidProvider;

public class GaidFacade {
    private static GaidProvider cachedProvider = null;
    public static String getGaid(){
        String gaid = null;
        if (cachedProvider != null ) {
            gaid = cachedProvider.getGAID();
        }
        return gaid;
    }

    public static void initGaid(){
        cachedProvider = ServiceLocator.getInstance().getProvider(GaidProvider.class);
        if (cachedProvider != null){
            cachedProvider.initGaid();
        }
    }
}

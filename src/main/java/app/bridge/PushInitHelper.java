/*
 * Initializes the OneSignal push SDK only when a FirebaseProvider is registered, the online
 * "disable_fcm" value is not 1, and a OneSignalProvider is also registered; otherwise it returns
 * without doing anything.
 */
package app.bridge;

import service.ServiceLocator;

import com.common.common.BaseActivityHelper;
import com.common.common.utils.ConvertUtils;
import com.common.route.onesignal.OneSignalProvider;
import com.common.route.statistic.firebase.FirebaseProvider;

public class PushInitHelper {
    public static void initPushSdk() {
        int disableFcm = ConvertUtils.toInt(BaseActivityHelper.getOnlineConfigParams("disable_fcm"), 0);
        // Only exactly 1 disables push; a value of 0 or 2 still lets OneSignal initialize.
        boolean disableFcmPush = disableFcm == 1;
        FirebaseProvider firebaseProvider = ServiceLocator.getInstance().getService(FirebaseProvider.class);
        if (firebaseProvider != null && !disableFcmPush) {
            OneSignalProvider oneSignalProvider = ServiceLocator.getInstance().getService(OneSignalProvider.class);
            if (oneSignalProvider != null) {
                oneSignalProvider.initSDK();
            }
        }
    }
}

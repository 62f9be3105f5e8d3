/*
 * Routes upgrade calls to two providers. UpgradeProvider serves showUpgradeDialog and
 * onWelcomeLoadConfig. ForeignUpgradeProvider serves the config and click dialogs, the entrance
 * check, config loading and the activity create, resume, pause and destroy hooks. Each method logs
 * its own name under the shared tag first, then looks the provider up afresh. With no provider,
 * calls do nothing, checkShowUpdateEntrance returns false and showUpgradeDialog reports 0 to its
 * callback.
 */
package app.bridge;

import YanFa.ServiceLocator;

import android.app.Activity;
import android.content.Context;

import com.common.common.utils.LogUtil;
import com.common.route.upgrade.ForeignUpgradeProvider;
import com.common.route.upgrade.IUpgradeCallBack;
import com.common.route.upgrade.UpgradeProvider;

public class UpgradeFacade {
    /**
     * Tag for every log line written here. Each line is logged before the lookup, so a call is
     * recorded even when no provider exists.
     */
    private static String logTag = "UpgradeHelper";

    public static void showConfigDialog(Context context) {
        LogUtil.log(logTag, "call showConfigDialog method");
        ForeignUpgradeProvider provider = ServiceLocator.getInstance().getProvider(ForeignUpgradeProvider.class);
        if (provider != null) {
            provider.showConfigDialog(context);
        }
    }

    public static void onActivityResume() {
        LogUtil.log(logTag, "call onActivityResume method");
        ForeignUpgradeProvider provider = ServiceLocator.getInstance().getProvider(ForeignUpgradeProvider.class);
        if (provider != null) {
            provider.onActivityResume();
        }
    }

    public static void showClickDialog() {
        LogUtil.log(logTag, "call showClickDialog method");
        ForeignUpgradeProvider provider = ServiceLocator.getInstance().getProvider(ForeignUpgradeProvider.class);
        if (provider != null) {
            provider.showClickDialog();
        }
    }

    public static void showUpgradeDialog(IUpgradeCallBack callback){
        LogUtil.log(logTag, "call showUpgradeDialog method");
        UpgradeProvider provider = ServiceLocator.getInstance().getProvider(UpgradeProvider.class);
        // Only this method answers the caller when no provider exists: a non-null callback gets 0,
        // and the method returns before touching any provider.
        if (provider == null) {
            if (callback != null) {
                callback.showDialogCallback(0);
            }
            return;
        }
        // On the provider path, the callback is handed over as is, including null.
        provider.showUpgradeDialog(callback);
    }

    public static void onActivityPause() {
        LogUtil.log(logTag, "call onActivityPause method");
        ForeignUpgradeProvider provider = ServiceLocator.getInstance().getProvider(ForeignUpgradeProvider.class);
        if (provider != null) {
            provider.onActivityPause();
        }
    }

    public static void onWelcomeLoadConfig() {
        LogUtil.log(logTag, "call onWelcomeLoadConfig method");
        UpgradeProvider provider = ServiceLocator.getInstance().getProvider(UpgradeProvider.class);
        if (provider != null) {
            provider.onWelcomeLoadConfig();
        }
    }

    /**
     * False is also the no-provider answer.
     */
    public static boolean checkShowUpdateEntrance() {
        LogUtil.log(logTag, "call checkShowUpdateEntrance method");
        ForeignUpgradeProvider provider = ServiceLocator.getInstance().getProvider(ForeignUpgradeProvider.class);
        if (provider != null) {
            return provider.checkShowUpdateEntrance();
        }
        return false;
    }

    public static void onActivityDestroy() {
        LogUtil.log(logTag, "call onActivityDestroy method");
        ForeignUpgradeProvider provider = ServiceLocator.getInstance().getProvider(ForeignUpgradeProvider.class);
        if (provider != null) {
            provider.onActivityDestroy();
        }
    }

    /**
     * The activity hooks (create, resume, pause, destroy) each forward on their own. The facade
     * tracks no lifecycle state, so their order is left to the caller and the provider.
     */
    public static void onActivityCreate(Activity activity) {
        LogUtil.log(logTag, "call onActivityCreate method");
        ForeignUpgradeProvider provider = ServiceLocator.getInstance().getProvider(ForeignUpgradeProvider.class);
        if (provider != null) {
            provider.onActivityCreate(activity);
        }
    }

    public static void doLoadConfig(Context context) {
        LogUtil.log(logTag, "call doLoadConfig method");
        ForeignUpgradeProvider provider = ServiceLocator.getInstance().getProvider(ForeignUpgradeProvider.class);
        if (provider != null) {
            provider.doLoadConfig(context);
        }
    }

}

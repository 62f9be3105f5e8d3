/*
 * Runs the channel forced-update check through the provider. It skips the check when no provider
 * exists or one is already showing.
 */
package app.bridge;

import YanFa.ServiceLocator;

import android.app.Activity;

import com.common.route.upgrade.ForceUpdateProvider;
import com.common.route.upgrade.IUpgradeCallBack;

//渠道强更
public class ForceUpdateFacade {

    //开始检查是否需要强更
    public static void startForceUpdateCheck(Activity activity, IUpgradeCallBack callBack){
        ForceUpdateProvider provider = ServiceLocator.getInstance().getProvider(ForceUpdateProvider.class);
        if (provider == null || provider.isShowing()){
            // callBack is used only on this skip path, where it gets 0. startCheck receives just
            // the activity.
            callBack.showDialogCallback(0);
            return;
        }
        provider.startCheck(activity);
    }
}

/*
 * Forwards the log-off request and the log-off success notice to a provider fetched on each call.
 * requestLogOff maps to doLogOff and onLogOffSuccess to doLogOffSuccess, and both do nothing
 * without a provider.
 */
package app.bridge;

import YanFa.ServiceLocator;

import com.common.route.account.ThirdLoginOffProvider;

//第三方登录注销
public class ThirdLoginOffFacade {

    public static void requestLogOff(){
        ThirdLoginOffProvider provider = ServiceLocator.getInstance().getProvider(ThirdLoginOffProvider.class);
        if (provider != null) {
            provider.doLogOff();
        }
    }

    public static void onLogOffSuccess() {
        ThirdLoginOffProvider provider = ServiceLocator.getInstance().getProvider(ThirdLoginOffProvider.class);
        if (provider != null) {
            provider.doLogOffSuccess();
        }
    }
}

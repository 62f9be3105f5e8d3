/*
 * Static bridge that forwards account-login requests to whichever AccountLoginProvider the
 * ServiceLocator returns, looked up afresh on every call rather than cached. When a provider is
 * present, each method hands its arguments straight to the matching provider method. When it is
 * absent, most methods silently do nothing, value getters return 0 or an empty string, and a few
 * report failure through the supplied ResultCallback. loginWithForceCheck bypasses the provider
 * and goes through LoginManager instead, and turnOffAccountLogin has its own fallback path.
 */
package app.bridge;

import callback.ResultCallback;

import service.ServiceLocator;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.common.common.BaseActivityHelper;
import com.common.common.UserAppHelper;
import com.common.common.utils.ConvertUtils;
import com.common.route.account.AccountLoginProvider;

public class AccountLoginBridge {

    /**
     * Reports code 2 with a fixed message only when no provider exists; with a provider the
     * callback is not passed on at all. The callback is invoked without a null check, so it must
     * be non-null whenever the provider may be missing.
     */
    public static void loginApp(ResultCallback resultCallback) {
        AccountLoginProvider accountLoginProvider = ServiceLocator.getInstance().getService(AccountLoginProvider.class);
        if (accountLoginProvider != null) {
            accountLoginProvider.serverLoginApp();
        } else {
            resultCallback.onResult(2, "没有登录实现");
        }
    }

    public static void changeLoginAccount() {
        AccountLoginProvider accountLoginProvider = ServiceLocator.getInstance().getService(AccountLoginProvider.class);
        if (accountLoginProvider != null) {
            accountLoginProvider.serverChangeLoginAccount();
        }
    }

    /**
     * Only an effective value of exactly 1 turns on forced login; an online value of 2, or a local
     * default of 0 when the online value is absent, both pass false. Unlike the provider-based
     * methods, the callback is always handed to LoginManager.startLogin rather than used only as a
     * missing-provider fallback.
     */
    public static void loginWithForceCheck(ResultCallback resultCallback) {
        // Online "dbt_force_login" value, falling back to the local "forceLogin" setting
        int onlineForceLogin = ConvertUtils.toInt(BaseActivityHelper.getOnlineConfigParams(UserAppHelper.getInstance().getMainAct(), "dbt_force_login"),
                com.common.common.ConfigReader.getInt("forceLogin", 0));
        boolean enableForceLogin = onlineForceLogin == 1;
        com.common.common.login.LoginManager.getInstance().startLogin(enableForceLogin, resultCallback);
    }

    /**
     * Same fallback as loginApp, with the login type passed through untouched; the callback again
     * needs to be non-null when no provider is registered.
     */
    public static void loginAppOtherType(int type, ResultCallback resultCallback) {
        AccountLoginProvider accountLoginProvider = ServiceLocator.getInstance().getService(AccountLoginProvider.class);
        if (accountLoginProvider != null) {
            accountLoginProvider.serverLoginAppOtherType(type);
        } else {
            resultCallback.onResult(2, "没有登录实现");
        }
    }

    /**
     * The only login method that null-checks its callback, so null is accepted here even when the
     * provider is missing.
     */
    public static void touristBindThirdLogin(ResultCallback resultCallback) {
        AccountLoginProvider accountLoginProvider = ServiceLocator.getInstance().getService(AccountLoginProvider.class);
        if (accountLoginProvider != null) {
            accountLoginProvider.serverTouristBindThridLogin();
        } else {
            if (resultCallback != null) {
                resultCallback.onResult(2, "没有登录实现");
            }
        }
    }

    public static void showUserCenter(boolean show) {
        AccountLoginProvider accountLoginProvider = ServiceLocator.getInstance().getService(AccountLoginProvider.class);
        if (accountLoginProvider != null) {
            accountLoginProvider.serverLoginShowUserCenter(show);
        }
    }

    /**
     * Kept separate from uploadLoginData: each forwards the same key and data to its own provider
     * method, and both do nothing without a provider.
     */
    public static void uploadLoginData1_5(String key, String data) {
        AccountLoginProvider accountLoginProvider = ServiceLocator.getInstance().getService(AccountLoginProvider.class);
        if (accountLoginProvider != null) {
            accountLoginProvider.serverLoginUploadData1_5(key, data);
        }
    }

    public static void bindAccountNoUi(String bindType, String accountId, String token, String extraInfo) {
        AccountLoginProvider accountLoginProvider = ServiceLocator.getInstance().getService(AccountLoginProvider.class);
        if (accountLoginProvider != null) {
            accountLoginProvider.serverNoUiBindAccount(bindType, accountId, token, extraInfo);
        }
    }

    public static void unbindAccountNoUi(String bindType, String accountId, String token, String extraInfo) {
        AccountLoginProvider accountLoginProvider = ServiceLocator.getInstance().getService(AccountLoginProvider.class);
        if (accountLoginProvider != null) {
            accountLoginProvider.serverNoUiUnBindAccount(bindType, accountId, token, extraInfo);
        }
    }

    /**
     * Returns 0 when no provider exists, so callers cannot tell an absent provider apart from a
     * provider that itself reports 0.
     */
    public static int getLoginState() {
        AccountLoginProvider accountLoginProvider = ServiceLocator.getInstance().getService(AccountLoginProvider.class);
        if (accountLoginProvider != null) {
            return accountLoginProvider.serverLoginState();
        }
        return 0;
    }

    /**
     * Nothing is returned here; the key is only handed to the provider, and without one the call
     * has no effect.
     */
    public static void getLoginData(String key) {
        AccountLoginProvider accountLoginProvider = ServiceLocator.getInstance().getService(AccountLoginProvider.class);
        if (accountLoginProvider != null) {
            accountLoginProvider.serverLoginGetData(key);
        }
    }

    public static void getLoginData1_5(String key) {
        AccountLoginProvider accountLoginProvider = ServiceLocator.getInstance().getService(AccountLoginProvider.class);
        if (accountLoginProvider != null) {
            accountLoginProvider.serverLoginGetData1_5(key);
        }
    }

    /**
     * Yields an empty string when no provider exists, the same fallback that getHwUserInfo and
     * getUserInfo use.
     */
    public static String getSupportItemInfo() {
        AccountLoginProvider accountLoginProvider = ServiceLocator.getInstance().getService(AccountLoginProvider.class);
        if (accountLoginProvider != null) {
            return accountLoginProvider.serverLoginSupportItemInfo();
        }
        return "";
    }

    public static void uploadLoginData(String key, String data) {
        AccountLoginProvider accountLoginProvider = ServiceLocator.getInstance().getService(AccountLoginProvider.class);
        if (accountLoginProvider != null) {
            accountLoginProvider.serverLoginUploadData(key, data);
        }
    }

    public static void getUnionCode(String unionType, String params) {
        AccountLoginProvider accountLoginProvider = ServiceLocator.getInstance().getService(AccountLoginProvider.class);
        if (accountLoginProvider != null) {
            accountLoginProvider.serverLoginGetUnionCode(unionType, params);
        }
    }

    public static void exitLogin() {
        AccountLoginProvider accountLoginProvider = ServiceLocator.getInstance().getService(AccountLoginProvider.class);
        if (accountLoginProvider != null) {
            accountLoginProvider.serverLoginExit();
        }
    }

    /**
     * Drops the activity result when no provider is registered; otherwise the three values are
     * forwarded unchanged.
     */
    public static void forwardActivityResult(int requestCode, int resultCode, Intent intent) {
        AccountLoginProvider accountLoginProvider = ServiceLocator.getInstance().getService(AccountLoginProvider.class);
        if (accountLoginProvider != null) {
            accountLoginProvider.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Requires a non-null callback whenever no provider is registered, since the fallback calls it
     * directly with code 2.
     */
    public static void loginAppNoUi(String loginType, String account, String token, ResultCallback resultCallback) {
        AccountLoginProvider accountLoginProvider = ServiceLocator.getInstance().getService(AccountLoginProvider.class);
        if (accountLoginProvider != null) {
            accountLoginProvider.serverNoUiLoginApp(loginType, account, token);
        } else {
            resultCallback.onResult(2, "没有登录实现");
        }
    }

    public static String getHwUserInfo() {
        AccountLoginProvider accountLoginProvider = ServiceLocator.getInstance().getService(AccountLoginProvider.class);
        if (accountLoginProvider != null) {
            return accountLoginProvider.serverLoginGetHwUserInfo();
        }
        return "";
    }

    public static void updateAccountNoUi(String loginType, String account, String token) {
        AccountLoginProvider accountLoginProvider = ServiceLocator.getInstance().getService(AccountLoginProvider.class);
        if (accountLoginProvider != null) {
            accountLoginProvider.serverNoUiLoginUpDateAccount(loginType, account, token);
        }
    }

    public static void clearUserData() {
        AccountLoginProvider accountLoginProvider = ServiceLocator.getInstance().getService(AccountLoginProvider.class);
        if (accountLoginProvider != null) {
            accountLoginProvider.serverClearUserData();
        }
    }

    /**
     * The only method with a second path: without a provider, log-off is requested through
     * ThirdLoginOffFacade instead of being skipped.
     */
    public static void turnOffAccountLogin() {
        AccountLoginProvider accountLoginProvider = ServiceLocator.getInstance().getService(AccountLoginProvider.class);
        if (accountLoginProvider != null) {
            accountLoginProvider.doAccountLoginOff();
        } else {
            ThirdLoginOffFacade.requestLogOff();
        }
    }

    public static String getUserInfo(boolean isCacheReg) {
        AccountLoginProvider accountLoginProvider = ServiceLocator.getInstance().getService(AccountLoginProvider.class);
        if (accountLoginProvider != null) {
            return accountLoginProvider.serverLoginGetUserInfo(isCacheReg);
        }
        return "";
    }

    /**
     * Reports code 0, not the 2 used by the other login fallbacks; the callback also has to be
     * non-null when no provider is registered.
     */
    public static void loginComStatic(int type, String data, ResultCallback resultCallback) {
        AccountLoginProvider accountLoginProvider = ServiceLocator.getInstance().getService(AccountLoginProvider.class);
        if (accountLoginProvider != null) {
            accountLoginProvider.loginComStatic(type, data);
        } else {
            resultCallback.onResult(0, "没有登录实现");
        }
    }

    public static void initInGameSceneLoad(Context context) {
        AccountLoginProvider accountLoginProvider = ServiceLocator.getInstance().getService(AccountLoginProvider.class);
        if (accountLoginProvider != null) {
            accountLoginProvider.initInGameFirstSceneLoadEnd(context);
        }
    }

    /**
     * Passes the Application to the provider's init; it does nothing if no provider is registered
     * with the ServiceLocator at the time of the call.
     */
    public static void initAccountSdk(Application application) {
        AccountLoginProvider accountLoginProvider = ServiceLocator.getInstance().getService(AccountLoginProvider.class);
        if (accountLoginProvider != null) {
            accountLoginProvider.init(application);
        }
    }
}

/*
 * Declares what an account-login module supplies: startup hooks, UI and no-UI login, account
 * switching and binding, cloud data get and upload, union codes, user info, logout, data clearing
 * and activity results. Most calls return nothing, so their outcome has to come back by other
 * paths. serverLoginState, serverLoginSupportItemInfo and the two user-info getters are the only
 * ones that answer directly.
 */
package com.common.route.account;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

/**
 * 账号登录模块实现，由 app.bridge.AccountLoginBridge 调用。
 */
public interface AccountLoginProvider {
    void init(Application application);

    void initInGameFirstSceneLoadEnd(Context context);

    void serverLoginApp();

    void serverLoginAppOtherType(int type);

    void serverChangeLoginAccount();

    void serverTouristBindThridLogin();

    void serverLoginShowUserCenter(boolean show);

    void serverNoUiLoginApp(String loginType, String account, String token);

    void serverNoUiLoginUpDateAccount(String loginType, String account, String token);

    void serverNoUiBindAccount(String bindType, String accountId, String token, String extraInfo);

    void serverNoUiUnBindAccount(String bindType, String accountId, String token, String extraInfo);

    int serverLoginState();

    void serverLoginGetData(String key);

    /**
     * The 1_5 get and upload variants take the same key and data parameters as the plain forms.
     */
    void serverLoginGetData1_5(String key);

    void serverLoginUploadData(String key, String data);

    void serverLoginUploadData1_5(String key, String data);

    String serverLoginSupportItemInfo();

    void serverLoginGetUnionCode(String unionType, String params);

    String serverLoginGetHwUserInfo();

    /**
     * isCacheReg is the only input and the user info comes back as a String.
     */
    String serverLoginGetUserInfo(boolean isCacheReg);

    void serverLoginExit();

    void serverClearUserData();

    void doAccountLoginOff();

    void loginComStatic(int type, String data);

    void onActivityResult(int requestCode, int resultCode, Intent intent);
}

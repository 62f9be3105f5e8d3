package com.common.common.login;

import app.bridge.AccountLoginBridge;
import callback.ResultCallback;

/**
 * 登录入口：强制登录开启时经已注册的 AccountLoginProvider 发起登录，否则立即回调、不强制登录。
 */
public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * force 为 true 时同 AccountLoginBridge.loginApp（没有登录实现时回调 code 2）；
     * 为 false 时回调 code 0、空消息，表示未强制登录。
     */
    public void startLogin(boolean force, ResultCallback callback) {
        if (force) {
            AccountLoginBridge.loginApp(callback);
        } else {
            callback.onResult(0, "");
        }
    }
}

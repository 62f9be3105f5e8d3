/*
 * Declares two no-argument hooks: one starts a third-party log-off and one reports its success.
 */
package com.common.route.account;

/**
 * 第三方登录注销实现。
 */
public interface ThirdLoginOffProvider {
    void doLogOff();

    void doLogOffSuccess();
}

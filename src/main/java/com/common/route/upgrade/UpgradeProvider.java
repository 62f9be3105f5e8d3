/*
 * Declares showing the upgrade dialog with a result callback, plus a config load at the welcome
 * stage.
 */
package com.common.route.upgrade;

/**
 * 升级对话框实现。
 */
public interface UpgradeProvider {
    void showUpgradeDialog(IUpgradeCallBack callback);

    void onWelcomeLoadConfig();
}

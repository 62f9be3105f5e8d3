/*
 * A single-method callback that receives an int result from an upgrade or forced-update dialog.
 */
package com.common.route.upgrade;

/**
 * 升级/强更对话框的结果回调；0 表示没有显示对话框。
 */
public interface IUpgradeCallBack {
    void showDialogCallback(int result);
}

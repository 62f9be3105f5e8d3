/*
 * Declares loading upgrade config, showing the config or click dialogs, a check for whether to
 * show an update entrance, and hooks for activity create, resume, pause and destroy.
 */
package com.common.route.upgrade;

import android.app.Activity;
import android.content.Context;

/**
 * 海外升级实现，跟随 Activity 生命周期。
 */
public interface ForeignUpgradeProvider {
    void doLoadConfig(Context context);

    void showConfigDialog(Context context);

    void showClickDialog();

    boolean checkShowUpdateEntrance();

    void onActivityCreate(Activity activity);

    void onActivityResume();

    void onActivityPause();

    void onActivityDestroy();
}

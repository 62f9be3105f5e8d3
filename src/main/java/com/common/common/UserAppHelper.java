/*
 * Singleton facade over UserApp. It supplies the current Activity, the application and logging,
 * and checks for a debuggable build and a log switch file.
 */
package com.common.common;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Environment;

import com.common.common.utils.CommonUtil;

import java.io.File;

public class UserAppHelper {

    private static final UserAppHelper instance = new UserAppHelper();

    public static UserAppHelper getInstance() {
        return instance;
    }

    /** 当前的 Activity */
    public Activity getMainAct() {
        return UserApp.curApp().getCurrentActivity();
    }

    public static UserApp curApp() {
        return UserApp.curApp();
    }

    public static void LogD(String tag, String msg) {
        UserApp.LogD(tag, msg);
    }

    public static void LogE(String tag, String msg) {
        UserApp.LogE(tag, msg);
    }

    public static boolean isDebugVersion() {
        // The flag comes from the manifest's android:debuggable attribute.
        return (curApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** 日志开关文件 APP_TOOLS/<appKey>_ShowLog 是否存在 */
    public static boolean isShowLog() {
        // The app key comes from the APP_KEY meta-data through NetConstant. Only whether the file
        // exists matters, not what it contains.
        String appKey = CommonUtil.getAppKey(NetConstant.NETCONSTANT.name, curApp());
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "APP_TOOLS" + File.separator + appKey + "_ShowLog").exists();
    }
}

/*
 * Reports whether a marker file named after the app key exists in an APP_TOOLS folder on external
 * storage.
 */
package com.common.game;

import android.os.Environment;

import com.common.common.NetConstant;
import com.common.common.UserAppHelper;
import com.common.common.utils.CommonUtil;

import java.io.File;

public class GameActHelper {

    /** 自动化测试开关文件 APP_TOOLS/<appKey>_PocoTest 是否存在 */
    public static boolean IsPocoTestStatic() {
        String appKey = CommonUtil.getAppKey(NetConstant.NETCONSTANT.name, UserAppHelper.curApp());
        // For an app key abc this checks <external root>/APP_TOOLS/abc_PocoTest; only the file's
        // existence matters, not its content.
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "APP_TOOLS" + File.separator + appKey + "_PocoTest").exists();
    }
}

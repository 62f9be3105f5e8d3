/*
 * Declares reading a stored age flag and showing an age notice whose outcome reaches
 * ShowAgeCallBack.
 */
package com.common.route.age;

import android.app.Activity;

/**
 * 年龄提示模块实现。
 */
public interface AgeProvider {
    boolean getAgeVaule();

    void showAge(Activity act, String str, ShowAgeCallBack callback);
}

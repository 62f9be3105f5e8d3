/*
 * A single-method callback that receives the age value and whether the notice was actually shown.
 */
package com.common.route.age;

/**
 * 年龄提示结束时的回调。
 */
public interface ShowAgeCallBack {
    void ageFinish(boolean ageValue, boolean showed);
}

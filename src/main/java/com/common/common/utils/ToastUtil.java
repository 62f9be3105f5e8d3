/*
 * Shows a short-duration toast for the given context and message through one shared instance that
 * keeps no state.
 */
package com.common.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static final ToastUtil instance = new ToastUtil();

    public static ToastUtil getInstance() {
        return instance;
    }

    public void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}

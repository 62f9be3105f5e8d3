/*
 * Declares identifier setup with a context and a getter that returns the OAID as a String.
 */
package com.common.route.miit;

import android.content.Context;

/**
 * MIIT（OAID）实现。
 */
public interface MiitProvider {
    void initIds(Context context);

    String getOAID();
}

/*
 * Declares whether the feedback entry should show and how to open it with a context.
 */
package com.common.route.feedback;

import android.content.Context;

/**
 * 反馈模块实现。
 */
public interface FeedBackProvider {
    boolean isShowFeedback();

    void showFeedback(Context context);
}

/*
 * Both methods fetch the feedback provider on each call and pass its answer, or the context,
 * straight through with no fallback of their own.
 */
package app.bridge;

import YanFa.ServiceLocator;

import android.content.Context;

import com.common.route.feedback.FeedBackProvider;

/**
 * 反馈入口
 */
public class FeedBackFacade {

    public static boolean isShowFeedback2() {
        return ServiceLocator.getInstance().getProvider(FeedBackProvider.class).isShowFeedback();
    }

    public static void showFeedback2(Context context) {
        ServiceLocator.getInstance().getProvider(FeedBackProvider.class).showFeedback(context);
    }
}

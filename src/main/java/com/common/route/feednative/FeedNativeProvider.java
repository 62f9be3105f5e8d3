/*
 * Declares native feed ad control for a host FrameLayout handed to init. It covers loading,
 * showing, placing, coloring and removing feed, icon and streamer widgets, plus a game-over big ad
 * that is initialized before it is requested.
 */
package com.common.route.feednative;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 原生（feed）广告模块实现。
 */
public interface FeedNativeProvider {
    void init(Activity acti, FrameLayout widgetSize);

    /**
     * Takes a feed id, a rectangle and a create interval, and returns an int instead of a void
     * acknowledgement.
     */
    int loadAndShowNewIconAndStreamerAdsStatic(String feedId, int x, int y, int width, int height, int createInterval);

    void removeNewIconAndStreamerAdsStatic(String name, int createType);

    void initFeedAdsStatic(int type, int width);

    void setFeedVisibleStatic(int type, boolean show);

    /**
     * Several calls come in pairs: a Static and a plain form of setFeedVisible, and loadFeedNative
     * returning a boolean beside loadFeedNativeNew returning an int.
     */
    void setFeedVisible(int type, boolean show);

    void initGameOverBigAdsStatic();

    void requestGameOverBigAdsStatic();

    void initGameOverBigAds(Context con, boolean isShowAdmob, boolean isFeedClick);

    void setFeedWidgetRectNew(int type, String feedId, int x, int y, int width, int height);

    /**
     * This form takes only a size with convertType and realSize; setFeedWidgetRectNew above adds a
     * feed id and an x, y position.
     */
    void setFeedWidgetRect(int type, int width, int height, int convertType, int realSize);

    void showFeedNative(int width, int height, int type);

    void setBigFeedViewColor(int type, String color, int bgAlpha, int maxBgAlpha, int mode);

    boolean loadFeedNative(int type, int width, int height);

    int loadFeedNativeNew(int type, int width, int height);

    void removeAdsStatic(int createType, int feedType, ViewGroup feedContainers);

    void removeNativeWidget(int widgetId);

    /**
     * Besides a style and a feed id it takes six int arrays for create type, position, size and
     * show type, and returns an int.
     */
    int showFeedStatic(int sty, int feedId, int[] createType, int[] x, int[] y, int[] width, int[] height, int[] showType);

    void removeFeedWidgetStatic(int sty);

    /**
     * Both status queries take feedReguest and sty, the names spelled as they are, and return an
     * int.
     */
    int canLoadAdsDataStatic(int feedReguest, int sty);

    int getFeedStatusStatic(int feedReguest, int sty);

    int createFeedWidget();
}

/*
 * Declares share setup and two shareApp overloads that are the same except that the second adds an
 * int share scene.
 */
package com.common.route.share;

/**
 * 通用分享实现。
 */
public interface ShareProvider {
    void init();

    void shareApp(int shareType, String appName, String content, String imagePath, String[] shareTypes);

    void shareApp(int shareType, String appName, String content, String imagePath, String[] shareTypes, int shareScene);
}

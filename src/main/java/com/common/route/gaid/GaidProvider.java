package com.common.route.gaid;

/**
 * Google 广告 ID 实现。
 */
public interface GaidProvider {
    void initGaid();

    String getGAID();
}

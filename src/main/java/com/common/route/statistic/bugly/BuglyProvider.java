/*
 * Declares reporting a crash message together with a raw, untyped Map of custom keys.
 */
package com.common.route.statistic.bugly;

import java.util.Map;

/**
 * Bugly 崩溃上报实现。
 */
public interface BuglyProvider {
    void reportCrash(String message, Map customKeys);
}

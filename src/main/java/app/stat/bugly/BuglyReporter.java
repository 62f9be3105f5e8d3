/*
 * Thin static forward of a crash message and custom keys to a provider given by the caller.
 */
package app.stat.bugly;

import com.common.route.statistic.bugly.BuglyProvider;

import java.util.Map;

public final class BuglyReporter {

    /**
     * No null check is made: a null provider throws NullPointerException. The raw Map goes through
     * as is.
     */
    public static void reportCrash(BuglyProvider buglyProvider, String message, Map customKeys) {
        buglyProvider.reportCrash(message, customKeys);
    }
}

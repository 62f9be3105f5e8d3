// Stand-in for the project's Volley fork: time-out and retry settings of a request.
package com.android.volley;

public class DefaultRetryPolicy {

    private int currentTimeoutMs;
    private int currentRetryCount;
    private final int maxNumRetries;
    private final float backoffMultiplier;

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        this.currentTimeoutMs = initialTimeoutMs;
        this.maxNumRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    public int getCurrentTimeout() {
        return currentTimeoutMs;
    }

    /** After a time-out: true when another attempt is allowed; the next one waits longer by the backoff. */
    boolean retry() {
        if (currentRetryCount >= maxNumRetries)
            return false;
        currentRetryCount++;
        currentTimeoutMs += (int) (currentTimeoutMs * backoffMultiplier);
        return true;
    }
}

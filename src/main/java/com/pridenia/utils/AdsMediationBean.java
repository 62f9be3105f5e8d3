/*
 * Plain mutable holder for one ad platform SDK's initialization: start and end times as longs and
 * a status string, with no checks or derived values.
 */
package com.pridenia.utils;

/** 一个广告平台 SDK 初始化的开始/结束时间和状态 */
public class AdsMediationBean {

    private long startTime;
    private long endTime;
    private String status;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

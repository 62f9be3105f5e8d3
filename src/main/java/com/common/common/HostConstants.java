package com.common.common;

/**
 * The SDK's back-end services; a request names the one it belongs to by its business name.
 */
public enum HostConstants {
    OPS("ops");

    private final String bizName;

    HostConstants(String bizName) {
        this.bizName = bizName;
    }

    public String getBizName() {
        return bizName;
    }
}

package com.utils;

/**
 * 竞价方式: C2S 客户端拿到平台出价后比价, S2S 由服务端出价
 */
public enum AdsBidType {
    C2S,
    S2S
}

package com.common.route.statistic.firebase;

/**
 * Firebase 模块实现；注册即表示推送（FCM）可用，PushInitHelper 只查它是否存在。
 */
public interface FirebaseProvider {
}

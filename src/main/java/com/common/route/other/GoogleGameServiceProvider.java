/*
 * Declares game-service control tied to an Activity: setup, sign-in and sign-out, resume and
 * activity-result hooks, leaderboard and achievement calls, and getters for the achievements
 * entrance, account status and user info.
 */
package com.common.route.other;

import android.app.Activity;
import android.content.Intent;

/**
 * Google 游戏服务（登录、排行榜、成就）实现。
 */
public interface GoogleGameServiceProvider {
    void init(Activity acti);

    void signIn();

    void signOut();

    void onResume();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void showLeaderboards(String id, int score);

    void updateScore(String leaderboardId, int score);

    void unlockAchievements(int accountType, String achievementId, int score);

    void showAchievements();

    boolean getShowAchievementsEntrance();

    int getAccountStatus();

    String getUserInfo();
}

/*
 * Passes game service calls to a provider fetched from the locator on every call: sign-in and
 * sign-out, leaderboards, achievements, account status, user info, and the activity result and
 * resume hooks. Nothing is cached, so each method sees the current registration. With no provider,
 * void calls do nothing and the three getters return fixed defaults: 0 for account status, an
 * empty string for user info and false for the achievements entrance.
 */
package app.bridge;

import YanFa.ServiceLocator;

import android.app.Activity;
import android.content.Intent;

import com.common.route.other.GoogleGameServiceProvider;

//用于处理google game 登录的api模块
public class GoogleGameFacade {
    public static void signIn(){
        GoogleGameServiceProvider provider = ServiceLocator.getInstance().getProvider(GoogleGameServiceProvider.class);
        if (provider != null) {
            provider.signIn();
        }
    }

    public static  void onResume(){
        GoogleGameServiceProvider provider = ServiceLocator.getInstance().getProvider(GoogleGameServiceProvider.class);
        if (provider != null) {
            provider.onResume();
        }
    }

    /**
     * showLeaderboards and updateScore both take a leaderboard string and a score and forward them
     * unchanged. The facade does no range check on score.
     */
    public static  void showLeaderboards(String id, int score){
        GoogleGameServiceProvider provider = ServiceLocator.getInstance().getProvider(GoogleGameServiceProvider.class);
        if (provider != null) {
            provider.showLeaderboards(id,score);
        }
    }

    /**
     * accountType is passed straight through, and the facade gives it no meaning.
     */
    public static  void unlockAchievements(int accountType, String achievementId, int score){
        GoogleGameServiceProvider provider = ServiceLocator.getInstance().getProvider(GoogleGameServiceProvider.class);
        if (provider != null) {
            provider.unlockAchievements(accountType,achievementId,score);
        }
    }

    public static  void updateScore(String leaderboardId, int score){
        GoogleGameServiceProvider provider = ServiceLocator.getInstance().getProvider(GoogleGameServiceProvider.class);
        if (provider != null) {
            provider.updateScore(leaderboardId, score);
        }
    }

    public static void signOut(){
        GoogleGameServiceProvider provider = ServiceLocator.getInstance().getProvider(GoogleGameServiceProvider.class);
        if (provider != null) {
            provider.signOut();
        }
    }

    /**
     * All three activity-result values go to the provider unfiltered, whatever the requestCode, so
     * any result routed here reaches it.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data){
        GoogleGameServiceProvider provider = ServiceLocator.getInstance().getProvider(GoogleGameServiceProvider.class);
        if (provider != null) {
            provider.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void showAchievements(){
        GoogleGameServiceProvider provider = ServiceLocator.getInstance().getProvider(GoogleGameServiceProvider.class);
        if (provider != null) {
            provider.showAchievements();
        }
    }

    public static int getAccountStatus(){
        GoogleGameServiceProvider provider = ServiceLocator.getInstance().getProvider(GoogleGameServiceProvider.class);
        if (provider != null) {
            return provider.getAccountStatus();
        }
        return 0;
    }

    /**
     * initService forwards to the provider's init with the given activity. The facade holds no
     * state, so each repeated call is forwarded too.
     */
    public static void initService(Activity acti){
        GoogleGameServiceProvider provider = ServiceLocator.getInstance().getProvider(GoogleGameServiceProvider.class);
        if (provider != null) {
            provider.init(acti);
        }
    }

    public static String getUserInfo(){
        GoogleGameServiceProvider provider = ServiceLocator.getInstance().getProvider(GoogleGameServiceProvider.class);
        if (provider != null) {
            return provider.getUserInfo();
        }
        return "";
    }

    public static boolean getShowAchievementsEntrance(){
        GoogleGameServiceProvider provider = ServiceLocator.getInstance().getProvider(GoogleGameServiceProvider.class);
        if (provider != null) {
            return provider.getShowAchievementsEntrance();
        }
        return false;
    }
}

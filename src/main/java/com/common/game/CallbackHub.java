/*
 * Relays SDK callbacks to the game engine by calling ScriptBridge.call with a name equal to the
 * Java method's and the arguments in order; both loginGetUserDataCallback overloads send that same
 * name. Void callbacks discard whatever the script returns. Methods with a result (changeUserGold,
 * isInstallVersion, gameSocket, getGameID, getTotalUserGold, launcherMiniGameCallback) pass a
 * typed default into call, which keeps the script's answer only when it is an instance of that
 * default's class. Callers reach the single instance through Holder.getInstance.
 */
package com.common.game;

import com.common.game.engine.ScriptBridge;

import java.util.List;
import java.util.Map;

/**
 * 把 UserGameHelper 的回调按名字和参数交给游戏引擎的脚本桥；有返回值的回调返回游戏的答复，
 * 游戏没有答复（或答复类型不符）时返回 0 / false / ""。
 */
public class CallbackHub {

    /**
     * INSTANCE is built when Holder is first initialized, which the JVM does once and
     * thread-safely on the first getInstance call, so no lock is needed.
     */
    public static class Holder {
        private static final CallbackHub INSTANCE = new CallbackHub();

        public static CallbackHub getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Private so that Holder's INSTANCE stays the only CallbackHub.
     */
    private CallbackHub() {
    }

    /**
     * none is both the fallback and the type probe, since its runtime class decides which answers
     * are accepted; when none is null, as for every void callback, the answer is never examined
     * and null is returned. The unchecked cast holds because isInstance has just confirmed the
     * answer's class.
     */
    @SuppressWarnings("unchecked")
    private <T> T call(T none, String name, Object... args) {
        // Primitive arguments arrive boxed in the Object array, for example gameSocket's short
        // type as a Short and afterVideo's reqid as a Long; a callback without arguments sends an
        // empty array.
        Object answer = ScriptBridge.call(name, args);
        // Example: changeUserGold passes none = Integer 0, so a script reply of Integer 7 returns
        // 7, while a Long 7, a Double 7.0 or a null reply fails isInstance on Integer and returns
        // 0.
        return none != null && none.getClass().isInstance(answer) ? (T) answer : none;
    }

    /**
     * Void callbacks pass null as none, so they only notify the engine and any reply is dropped.
     */
    public void cameraAlbumPermissionCallback(boolean result) { call(null, "cameraAlbumPermissionCallback", result); }
    public void backKeyBoard() { call(null, "backKeyBoard"); }
    /**
     * Sent as Integer, Integer, String in that order; the script receives them by position.
     */
    public void showGDPRInAppCallback(int status, int rewardGold, String rewardInfo) { call(null, "showGDPRInAppCallback", status, rewardGold, rewardInfo); }
    public void isRequestLocationInEeaOrUnknownCallback(boolean result) { call(null, "isRequestLocationInEeaOrUnknownCallback", result); }
    public void gameServiceGetUserInfoCallback(int resultCode, String userInfo) { call(null, "gameServiceGetUserInfoCallback", resultCode, userInfo); }
    public void loginGetUserInfoCallback(String userInfo) { call(null, "loginGetUserInfoCallback", userInfo); }
    public void pullCloudArchiveCallback(int status, String userName, String createTime, String description) { call(null, "pullCloudArchiveCallback", status, userName, createTime, description); }
    public void copy2SystemDCIMCallback(int status) { call(null, "copy2SystemDCIMCallback", status); }
    /**
     * This callback and the four order and gift callbacks below each hand over one List of String
     * maps as a single argument; a null list is passed on, because call does not check it.
     */
    public void startRestoreStaticCallback(List<Map<String, String>> list) { call(null, "startRestoreStaticCallback", list); }
    public void hongbaoLoginCallback(int resultCode, String userInfo) { call(null, "hongbaoLoginCallback", resultCode, userInfo); }
    public void hongbaoThirdUserLoginCallback(int resultCode, String userInfo) { call(null, "hongbaoThirdUserLoginCallback", resultCode, userInfo); }
    /**
     * Returns the script's Integer unboxed; because call falls back to 0, the unboxing never meets
     * null.
     */
    public int changeUserGold(int iChangedScoreVal) { return call(0, "changeUserGold", iChangedScoreVal); }
    /**
     * Boolean false is the probe, so only a Boolean reply counts, and an answer of 1 or the text
     * true gives false.
     */
    public boolean isInstallVersion() { return call(false, "isInstallVersion"); }
    /**
     * The watch callbacks from here to initWatchConnect each send one value: a String message or
     * file info, an Integer state or result, or a Long progress.
     */
    public void receiveMessageFromWatchCallBack(String message) { call(null, "receiveMessageFromWatchCallBack", message); }
    public void receiveMessageConnectStateCallBack(int connectState) { call(null, "receiveMessageConnectStateCallBack", connectState); }
    public void sendMessageToWatchSendResultCallBack(int sendResult) { call(null, "sendMessageToWatchSendResultCallBack", sendResult); }
    public void cancelFileToWatchCancelResultCallBack(int cancelResult) { call(null, "cancelFileToWatchCancelResultCallBack", cancelResult); }
    public void receiveFileFromWatchCallBack(String fileInfo) { call(null, "receiveFileFromWatchCallBack", fileInfo); }
    public void querySendFileToWatchProgress(long progress) { call(null, "querySendFileToWatchProgress", progress); }
    public void sendFileToWatchSendResultCallBack(int sendResult) { call(null, "sendFileToWatchSendResultCallBack", sendResult); }
    public void initWatchConnect(int connectResult) { call(null, "initWatchConnect", connectResult); }
    public void getFixOrdersByPlatCallback(List<Map<String, String>> list) { call(null, "getFixOrdersByPlatCallback", list); }
    public void getFailedOrdersByPlatCallback(List<Map<String, String>> list) { call(null, "getFailedOrdersByPlatCallback", list); }
    public void getRefundProductCallback(List<Map<String, String>> list) { call(null, "getRefundProductCallback", list); }
    public void getQryGivenGiftCallback(List<Map<String, String>> list) { call(null, "getQryGivenGiftCallback", list); }
    public void certificationCallback(int resultCode) { call(null, "certificationCallback", resultCode); }
    public void checkCertificationedCallback(int resultCode) { call(null, "checkCertificationedCallback", resultCode); }
    public void checkThirdSensitiveInfoCallback(String info) { call(null, "checkThirdSensitiveInfoCallback", info); }
    public void setInAppMsgUrl(String url) { call(null, "setInAppMsgUrl", url); }
    public void afterVideoFailed(int code) { call(null, "afterVideoFailed", code); }
    public void afterVideo(int gold, long reqid) { call(null, "afterVideo", gold, reqid); }
    /**
     * where goes as an Integer and ecpm as a Double.
     */
    public void adECPMCallBack(int where, double ecpm) { call(null, "adECPMCallBack", where, ecpm); }
    public void checkSensitiveWordCallback(String status) { call(null, "checkSensitiveWordCallback", status); }
    /**
     * Only a String reply is returned; a reply of another type or none gives the empty string,
     * which the caller cannot tell apart from a real empty reply.
     */
    public String gameSocket(String ip, String port, short type) { return call("", "gameSocket", ip, port, type); }
    /**
     * Sends seven arguments in this order, with latitude and longitude as Doubles.
     */
    public void locationCallback(int errCode, String errInfo, String country, String province, String city, double latitude, double longitude) { call(null, "locationCallback", errCode, errInfo, country, province, city, latitude, longitude); }
    public void imagePickCallback(String imgPath) { call(null, "imagePickCallback", imgPath); }
    public void setVideoButtonStatus(int status) { call(null, "setVideoButtonStatus", status); }
    public void afterComment() { call(null, "afterComment"); }
    public void feedbackOverCallback(String info) { call(null, "feedbackOverCallback", info); }
    public void exchangeCodeVerifyCallback(String code, String info) { call(null, "exchangeCodeVerifyCallback", code, info); }
    public void exchangeCodeConfirmCallback(String code, String info) { call(null, "exchangeCodeConfirmCallback", code, info); }
    /**
     * The four redeem callbacks through redeemGetAllInfoCallback each send a code String and an
     * info String.
     */
    public void redeemGetCodeCallback(String code, String info) { call(null, "redeemGetCodeCallback", code, info); }
    public void redeemVerifyCodeCallback(String code, String info) { call(null, "redeemVerifyCodeCallback", code, info); }
    public void redeemOffCodeCallback(String code, String info) { call(null, "redeemOffCodeCallback", code, info); }
    public void redeemGetAllInfoCallback(String code, String info) { call(null, "redeemGetAllInfoCallback", code, info); }
    public void afterShareApp(int type) { call(null, "afterShareApp", type); }
    public void locationByIpCallback(String countyCode, String city) { call(null, "locationByIpCallback", countyCode, city); }
    public void onAppEnterForeground() { call(null, "onAppEnterForeground"); }
    public void onAppEnterBackground() { call(null, "onAppEnterBackground"); }
    public void notifyScreenSizeChanged(int width, int height) { call(null, "notifyScreenSizeChanged", width, height); }
    public void platSucceedCallback(String cn, String amount) { call(null, "platSucceedCallback", cn, amount); }
    public void getSubscriptionResultCallBack(String orderResult, int eventType, String place) { call(null, "getSubscriptionResultCallBack", orderResult, eventType, place); }
    public void payFailedCallback(String cn, int errorType, String error) { call(null, "payFailedCallback", cn, errorType, error); }
    public void startNewOrderCallback(String info) { call(null, "startNewOrderCallback", info); }
    public void trackPlatPayResultToServer(String cn, String platPaymentID, String amount, String currency, long mt, String event) { call(null, "trackPlatPayResultToServer", cn, platPaymentID, amount, currency, mt, event); }
    public void trackPayResultToServer(String paymentID, String currencyType, String money, long coinNum) { call(null, "trackPayResultToServer", paymentID, currencyType, money, coinNum); }
    public void unZipPathToPathCallback(int code, String info) { call(null, "unZipPathToPathCallback", code, info); }
    public void onlineIsoCountryCodeCallback(String info) { call(null, "onlineIsoCountryCodeCallback", info); }
    /**
     * Here ecpm is an int, so the script gets an Integer, unlike the Double sent by
     * adECPMCallBack.
     */
    public void requestGameOverBigAdsCallback(int ecpm) { call(null, "requestGameOverBigAdsCallback", ecpm); }
    public void onBannerShow() { call(null, "onBannerShow"); }
    /**
     * Like changeUserGold, this and getTotalUserGold return the script's Integer, or 0 for any
     * other reply.
     */
    public int getGameID() { return call(0, "getGameID"); }
    public void gameLogUploadSusCallback() { call(null, "gameLogUploadSusCallback"); }
    public void onFeedAdShow() { call(null, "onFeedAdShow"); }
    public void onAdsClick(int type) { call(null, "onAdsClick", type); }
    public void offerWallAdsRewardCallback(String info, int reward) { call(null, "offerWallAdsRewardCallback", info, reward); }
    public void closedOfferWallAdsPageCallback(String info) { call(null, "closedOfferWallAdsPageCallback", info); }
    public int getTotalUserGold() { return call(0, "getTotalUserGold"); }
    public void showInterstitialCloseCallback() { call(null, "showInterstitialCloseCallback"); }
    public void showInterstitialResultCallback(int type) { call(null, "showInterstitialResultCallback", type); }
    public void setWallpaperForResult(boolean isSuccess) { call(null, "setWallpaperForResult", isSuccess); }
    public void hongbaoExchangeScoreCallback(int resultCode, String info) { call(null, "hongbaoExchangeScoreCallback", resultCode, info); }
    public void hongbaoGetUserRuleCallback(int code, String info) { call(null, "hongbaoGetUserRuleCallback", code, info); }
    public void hongbaoGetUserScoreCallback(int code, String info) { call(null, "hongbaoGetUserScoreCallback", code, info); }
    public void checkTestModeCallback(String data) { call(null, "checkTestModeCallback", data); }
    /**
     * Shares its script name with the four-argument overload further down; this one sends three
     * arguments (Integer, String, String), so the engine has to tell them apart by count.
     */
    public void loginGetUserDataCallback(int type, String openID, String accessToken) { call(null, "loginGetUserDataCallback", type, openID, accessToken); }
    public void loginUploadUserDataCallback(int type, String result) { call(null, "loginUploadUserDataCallback", type, result); }
    public void videoShow(int type) { call(null, "videoShow", type); }
    public void needCertificationCallback(int resutlCode) { call(null, "needCertificationCallback", resutlCode); }
    public void showPhotoCameraAuthorizationCallback(int where, int status) { call(null, "showPhotoCameraAuthorizationCallback", where, status); }
    /**
     * Each ranklist callback sends an Integer status followed by a JSON String.
     */
    public void ranklistQueryUserRankListCallback(int status, String jsonInfo) { call(null, "ranklistQueryUserRankListCallback", status, jsonInfo); }
    public void ranklistQueryRankListCallback(int status, String jsonInfo) { call(null, "ranklistQueryRankListCallback", status, jsonInfo); }
    public void ranklistQueryRankCallback(int status, String jsonInfo) { call(null, "ranklistQueryRankCallback", status, jsonInfo); }
    public void ranklistAddRankDataCallback(int status, String jsonInfo) { call(null, "ranklistAddRankDataCallback", status, jsonInfo); }
    public void loginCallback(int status, String channelType) { call(null, "loginCallback", status, channelType); }
    public void loginAppServerCallback(int status, String info) { call(null, "loginAppServerCallback", status, info); }
    public void uploadCloudArchiveCallback(int status, String userName, String description) { call(null, "uploadCloudArchiveCallback", status, userName, description); }
    /**
     * Four arguments here (Integer and three Strings), against three in the earlier overload with
     * the same script name.
     */
    public void loginGetUserDataCallback(int status, String uuid, String token, String uuid2) { call(null, "loginGetUserDataCallback", status, uuid, token, uuid2); }
    public void createQRcodeCallback(String qrurl) { call(null, "createQRcodeCallback", qrurl); }
    /**
     * The only int-returning callback that also sends arguments; the result is the script's
     * Integer or 0.
     */
    public int launcherMiniGameCallback(int status, String headPic) { return call(0, "launcherMiniGameCallback", status, headPic); }
    public void getCancelAccountStatusCallback(int status, int cd, String reason) { call(null, "getCancelAccountStatusCallback", status, cd, reason); }
    public void cancelAccountCallback(int status, int cd, String reason) { call(null, "cancelAccountCallback", status, cd, reason); }
    /**
     * The four server-login callbacks from here send no arguments, only the name and an empty
     * array.
     */
    public void serverLoginUserOverCallBack() { call(null, "serverLoginUserOverCallBack"); }
    public void serverLoginStateInvalidCallBack() { call(null, "serverLoginStateInvalidCallBack"); }
    public void serverLoginStateExitCallBack() { call(null, "serverLoginStateExitCallBack"); }
    public void serverLoginUserCenterCloseCallBack() { call(null, "serverLoginUserCenterCloseCallBack"); }
    public void serverLoginResultCallBack(int result) { call(null, "serverLoginResultCallBack", result); }
    public void serverLoginUploadDataCallBack(int type, String result) { call(null, "serverLoginUploadDataCallBack", type, result); }
    public void serverLoginGetDataCallBack(int type, String user, String game) { call(null, "serverLoginGetDataCallBack", type, user, game); }
    public void serverFileSelectorCallBack(String file) { call(null, "serverFileSelectorCallBack", file); }
    /**
     * The serverNoUi callbacks send their Strings as they are; account exit and token invalid take
     * no arguments.
     */
    public void serverNoUiGetCustomServerDataCallBack(String code, String type, String data) { call(null, "serverNoUiGetCustomServerDataCallBack", code, type, data); }
    public void serverNoUiLoginAccountExitCallBack() { call(null, "serverNoUiLoginAccountExitCallBack"); }
    public void serverNoUiLoginBindCallBack(String result) { call(null, "serverNoUiLoginBindCallBack", result); }
    public void serverNoUiLoginCallBack(String result) { call(null, "serverNoUiLoginCallBack", result); }
    public void serverNoUiLoginGetUnionCodeCallBack(String result) { call(null, "serverNoUiLoginGetUnionCodeCallBack", result); }
    public void serverNoUiLoginTokenInvalidCallBack() { call(null, "serverNoUiLoginTokenInvalidCallBack"); }
    public void serverNoUiLoginUnBindCallBack(String result) { call(null, "serverNoUiLoginUnBindCallBack", result); }
    public void serverNoUiLoginUpdatePhoneMailCallBack(String result) { call(null, "serverNoUiLoginUpdatePhoneMailCallBack", result); }
    public void serverNoUiLogoutCallBack(String result) { call(null, "serverNoUiLogoutCallBack", result); }
    public void serverNoUiLogoutCancelCallBack(String result) { call(null, "serverNoUiLogoutCancelCallBack", result); }
    public void serverNoUiUploadCustomServerDataCallBack(String code, String data) { call(null, "serverNoUiUploadCustomServerDataCallBack", code, data); }
    public void aigcAskCallback(String code_flag, String data) { call(null, "aigcAskCallback", code_flag, data); }
    public void downloadGoogleAssetFailCallBack(String assetName, int errorCode) { call(null, "downloadGoogleAssetFailCallBack", assetName, errorCode); }
    /**
     * downloaded and total both go as Longs; working out progress from them is left to the script.
     */
    public void downloadGoogleAssetScheduleCallBack(String assetName, long downloaded, long total) { call(null, "downloadGoogleAssetScheduleCallBack", assetName, downloaded, total); }
    public void downloadGoogleAssetSuccessCallBack(String assetName, String path) { call(null, "downloadGoogleAssetSuccessCallBack", assetName, path); }
}

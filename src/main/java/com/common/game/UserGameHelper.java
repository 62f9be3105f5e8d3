/*
 * Gives a flat set of static entry points, each forwarding its arguments unchanged to the object
 * returned by CallbackHub.Holder.getInstance(). The few methods with a return type hand back that
 * object's result. The class holds no state and does no checks, so nulls, empty lists and
 * unexpected codes pass straight through. The @Keep annotation stops code shrinking from removing
 * or renaming these members, so they keep their exact names even though no Java caller is shown.
 */
package com.common.game;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Map;

/**
 * 本文件类主要用于统批量处理一些回调功能
 */

@Keep
public class UserGameHelper {

    /**
     * The target is looked up through CallbackHub.Holder.getInstance() on every call; nothing is
     * cached in this class.
     */
    public static void cameraAlbumPermissionCallback(boolean result){
        CallbackHub.Holder.getInstance().cameraAlbumPermissionCallback(result);
    }

    public static void backKeyBoard(){
        CallbackHub.Holder.getInstance().backKeyBoard();
    }

    /**
     * Forwarded in the same order with no validation; a negative rewardGold or unknown status
     * reaches the hub as is.
     */
    public static void showGDPRInAppCallback(int status, int rewardGold, String rewardInfo){
        CallbackHub.Holder.getInstance().showGDPRInAppCallback(status, rewardGold, rewardInfo);
    }

    public static void isRequestLocationInEeaOrUnknownCallback(boolean result){
        CallbackHub.Holder.getInstance().isRequestLocationInEeaOrUnknownCallback(result);
    }

    /**
     * userInfo is not parsed or checked here; whatever string arrives, including null, is passed
     * on.
     */
    public static void gameServiceGetUserInfoCallback(int resultCode, String userInfo){
        CallbackHub.Holder.getInstance().gameServiceGetUserInfoCallback(resultCode, userInfo);
    }

    public static void loginGetUserInfoCallback(String userInfo){
        CallbackHub.Holder.getInstance().loginGetUserInfoCallback(userInfo);
    }

    /**
     * The three strings share one type, so swapping userName, createTime and description still
     * compiles; order must match the hub method.
     */
    public static void pullCloudArchiveCallback(int status, String userName, String createTime, String description){
        CallbackHub.Holder.getInstance().pullCloudArchiveCallback(status, userName, createTime, description);
    }

    public static void copy2SystemDCIMCallback(int status){
        CallbackHub.Holder.getInstance().copy2SystemDCIMCallback(status);
    }

    /**
     * The list reference is handed over without copying, so the caller and the hub see the same
     * list.
     */
    public static void startRestoreStaticCallback(List<Map<String, String>> list) {
        CallbackHub.Holder.getInstance().startRestoreStaticCallback(list);
    }

    public static void hongbaoLoginCallback(int resultCode,String userInfo ) {
        CallbackHub.Holder.getInstance().hongbaoLoginCallback(resultCode,userInfo);
    }

    public static void hongbaoThirdUserLoginCallback(int resultCode, String userInfo ) {
        CallbackHub.Holder.getInstance().hongbaoThirdUserLoginCallback(resultCode, userInfo);
    }

    /**
     * Static synchronized locks UserGameHelper.class, so concurrent gold changes run one at a time
     * and the hub's int result is returned; no other method here takes that lock.
     */
    public static synchronized int changeUserGold(int iChangedScoreVal) {
        return CallbackHub.Holder.getInstance().changeUserGold(iChangedScoreVal);
    }

    /**
     * Returns the hub's boolean directly, with no default when the hub has none to give.
     */
    public static boolean isInstallVersion() {
        return CallbackHub.Holder.getInstance().isInstallVersion();
    }

    /**
     * Watch messages and file info arrive as plain strings and are not decoded here.
     */
    public static void receiveMessageFromWatchCallBack(String message) {
        CallbackHub.Holder.getInstance().receiveMessageFromWatchCallBack(message);

    }

    public static void receiveMessageConnectStateCallBack(int connectState) {
        CallbackHub.Holder.getInstance().receiveMessageConnectStateCallBack(connectState);
    }

    public static void sendMessageToWatchSendResultCallBack(int sendResult) {
        CallbackHub.Holder.getInstance().sendMessageToWatchSendResultCallBack(sendResult);
    }

    public static void cancelFileToWatchCancelResultCallBack(int cancelResult) {
        CallbackHub.Holder.getInstance().cancelFileToWatchCancelResultCallBack(cancelResult);
    }

    public static void receiveFileFromWatchCallBack(String fileInfo) {
        CallbackHub.Holder.getInstance().receiveFileFromWatchCallBack(fileInfo);
    }

    /**
     * The long progress value is forwarded without range or monotonic checks.
     */
    public static void querySendFileToWatchProgress(long progress) {
        CallbackHub.Holder.getInstance().querySendFileToWatchProgress(progress);
    }

    public static void sendFileToWatchSendResultCallBack(int sendResult) {
        CallbackHub.Holder.getInstance().sendFileToWatchSendResultCallBack(sendResult);
    }

    public static void initWatchConnect(int connectResult) {
        CallbackHub.Holder.getInstance().initWatchConnect(connectResult);
    }

    /**
     * Same list hand-off as the other list callbacks: not copied, not filtered, may be empty.
     */
    public static void getFixOrdersByPlatCallback(List<Map<String, String>> list) {
        CallbackHub.Holder.getInstance().getFixOrdersByPlatCallback(list);
    }

    public static void getFailedOrdersByPlatCallback(List<Map<String, String>> list) {
        CallbackHub.Holder.getInstance().getFailedOrdersByPlatCallback(list);
    }

    public static void getRefundProductCallback(List<Map<String, String>> list) {
        CallbackHub.Holder.getInstance().getRefundProductCallback(list);
    }

    public static void getQryGivenGiftCallback(List<Map<String, String>> list) {
        CallbackHub.Holder.getInstance().getQryGivenGiftCallback(list);
    }

    /**
     * certificationCallback and checkCertificationedCallback both take a bare int code and forward
     * it unchanged.
     */
    public static void certificationCallback(int resultCode) {
        CallbackHub.Holder.getInstance().certificationCallback(resultCode);
    }

    public static void checkCertificationedCallback(int resultCode) {
        CallbackHub.Holder.getInstance().checkCertificationedCallback(resultCode);
    }

    public static void checkThirdSensitiveInfoCallback(String info){
        CallbackHub.Holder.getInstance().checkThirdSensitiveInfoCallback(info);
    }

    public static void setInAppMsgUrl(String url){
        CallbackHub.Holder.getInstance().setInAppMsgUrl(url);
    }

    public static void afterVideoFailed(int code){
        CallbackHub.Holder.getInstance().afterVideoFailed(code);
    }

    /**
     * gold is an int and reqid a long; both go through in that order.
     */
    public static void afterVideo(int gold, long reqid) {
        CallbackHub.Holder.getInstance().afterVideo(gold, reqid);
    }

    /**
     * where selects nothing here; it is forwarded together with the double ecpm.
     */
    public static void adECPMCallBack(int where, double ecpm){
        CallbackHub.Holder.getInstance().adECPMCallBack(where, ecpm);
    }

    public static void checkSensitiveWordCallback(String status){
        CallbackHub.Holder.getInstance().checkSensitiveWordCallback(status);
    }

    /**
     * One of the methods that returns a value; ip and port stay strings, so the port is never
     * parsed or range-checked in this class.
     */
    public static String gameSocket(String ip, String port, short type){
        return CallbackHub.Holder.getInstance().gameSocket(ip, port, type);
    }

    public static void locationCallback(int errCode, String errInfo, String country, String province, String city, double latitude, double longitude){
        // Seven arguments in fixed order: error code and info, three place names, then latitude
        // before longitude.
        CallbackHub.Holder.getInstance().locationCallback(errCode, errInfo, country, province, city, latitude, longitude);
    }

    public static void imagePickCallback(String imgPath){
        CallbackHub.Holder.getInstance().imagePickCallback(imgPath);
    }

    public static void setVideoButtonStatus(int status) {
        CallbackHub.Holder.getInstance().setVideoButtonStatus(status);
    }

    public static void afterComment() {
        CallbackHub.Holder.getInstance().afterComment();
    }

    public static void feedbackOverCallback(String info) {
        CallbackHub.Holder.getInstance().feedbackOverCallback(info);
    }

    /**
     * The exchangeCode and redeem callbacks below all share the (code, info) string pair and
     * forward it unchanged.
     */
    public static void exchangeCodeVerifyCallback(String code, String info) {
        CallbackHub.Holder.getInstance().exchangeCodeVerifyCallback(code, info);
    }

    public static void exchangeCodeConfirmCallback(String code, String info) {
        CallbackHub.Holder.getInstance().exchangeCodeConfirmCallback(code, info);
    }

    //领取兑换码
    public static void redeemGetCodeCallback(String code, String info) {
        CallbackHub.Holder.getInstance().redeemGetCodeCallback(code, info);
    }

    //验证兑换码
    public static void redeemVerifyCodeCallback(String code, String info) {
        CallbackHub.Holder.getInstance().redeemVerifyCodeCallback(code, info);
    }

    //确认兑换码
    public static void redeemOffCodeCallback(String code, String info) {
        CallbackHub.Holder.getInstance().redeemOffCodeCallback(code, info);
    }

    //获取兑换码信息
    public static void redeemGetAllInfoCallback(String code, String info) {
        CallbackHub.Holder.getInstance().redeemGetAllInfoCallback(code, info);
    }

    public static void afterShareApp(int type) {
        CallbackHub.Holder.getInstance().afterShareApp(type);
    }

    /**
     * The first parameter is named countyCode and is passed on as the hub's first argument.
     */
    public static void locationByIpCallback(String countyCode, String city) {
        CallbackHub.Holder.getInstance().locationByIpCallback(countyCode, city);
    }

    /**
     * Takes no arguments, so any ordering between foreground and background events is left to
     * whoever calls these.
     */
    public static void onAppEnterForeground() {
        CallbackHub.Holder.getInstance().onAppEnterForeground();
    }

    public static void onAppEnterBackground() {
        CallbackHub.Holder.getInstance().onAppEnterBackground();
    }

    /**
     * Width comes before height; no check that either is positive.
     */
    public static void notifyScreenSizeChanged(int width, int height) {
        CallbackHub.Holder.getInstance().notifyScreenSizeChanged(width, height);
    }

    public static void platSucceedCallback(String cn, String amount) {
        CallbackHub.Holder.getInstance().platSucceedCallback(cn,amount);
    }

    public static void getSubscriptionResultCallBack(String orderResult, int eventType, String place) {
        CallbackHub.Holder.getInstance().getSubscriptionResultCallBack(orderResult, eventType, place);
    }

    public static void payFailedCallback(String cn, int errorType, String error) {
        CallbackHub.Holder.getInstance().payFailedCallback(cn,errorType,error);
    }

    public static void startNewOrderCallback(String info) {
        CallbackHub.Holder.getInstance().startNewOrderCallback(info);
    }

    /**
     * Six arguments: the amount stays a string while mt is a long.
     */
    public static void trackPlatPayResultToServer(String cn, String platPaymentID, String amount, String currency, long mt, String event) {
        CallbackHub.Holder.getInstance().trackPlatPayResultToServer(cn,platPaymentID,amount,currency,mt,event);
    }

    /**
     * money is a string but coinNum a long, forwarded as given.
     */
    public static void trackPayResultToServer(String paymentID, String currencyType, String money, long coinNum) {
        CallbackHub.Holder.getInstance().trackPayResultToServer(paymentID, currencyType, money, coinNum);
    }

    public static void unZipPathToPathCallback(int code, String info) {
        CallbackHub.Holder.getInstance().unZipPathToPathCallback(code, info);
    }

    /**
     * This entry point begins with a capital O while the hub method begins with a lowercase o;
     * callers using the name must match this capitalised form exactly.
     */
    public static void OnlineIsoCountryCodeCallback(String info) {
        CallbackHub.Holder.getInstance().onlineIsoCountryCodeCallback(info);
    }

    public static void requestGameOverBigAdsCallback(int ecpm) {
        CallbackHub.Holder.getInstance().requestGameOverBigAdsCallback(ecpm);
    }

    public static void onBannerShow() {
        CallbackHub.Holder.getInstance().onBannerShow();
    }

    /**
     * Returns the hub's int as the game id, with no caching between calls.
     */
    public static int getGameID() {
        return CallbackHub.Holder.getInstance().getGameID();
    }

    public static void gameLogUploadSusCallback() {
        CallbackHub.Holder.getInstance().gameLogUploadSusCallback();
    }


    public static void onFeedAdShow() {
        CallbackHub.Holder.getInstance().onFeedAdShow();
    }

    public static void onAdsClick(int type) {
        CallbackHub.Holder.getInstance().onAdsClick(type);
    }

    public static void offerWallAdsRewardCallback(String info, int reward) {
        CallbackHub.Holder.getInstance().offerWallAdsRewardCallback(info, reward);
    }

    public static void closedOfferWallAdsPageCallback(String info) {
        CallbackHub.Holder.getInstance().closedOfferWallAdsPageCallback(info);
    }

    /**
     * Not synchronized, unlike changeUserGold, so a read may run alongside a gold change on
     * another thread.
     */
    public static int getTotalUserGold() {
        return CallbackHub.Holder.getInstance().getTotalUserGold();
    }

    public static void showInterstitialCloseCallback() {
        CallbackHub.Holder.getInstance().showInterstitialCloseCallback();
    }

    public static void showInterstitialResultCallback(int type) {
        CallbackHub.Holder.getInstance().showInterstitialResultCallback(type);
    }

    public static void setWallpaperForResult(boolean isSuccess) {
        CallbackHub.Holder.getInstance().setWallpaperForResult(isSuccess);
    }


    public static void hongbaoExchangeScoreCallback(int resultCode, String info) {
        CallbackHub.Holder.getInstance().hongbaoExchangeScoreCallback(resultCode, info);
    }

    public static void hongbaoGetUserRuleCallback(int code, String info) {
        CallbackHub.Holder.getInstance().hongbaoGetUserRuleCallback(code, info);
    }

    public static void hongbaoGetUserScoreCallback(int code, String info) {
        CallbackHub.Holder.getInstance().hongbaoGetUserScoreCallback(code, info);
    }

    public static void checkTestModeCallback(String data) {
        CallbackHub.Holder.getInstance().checkTestModeCallback(data);
    }

    /**
     * First of two loginGetUserDataCallback overloads; the three-argument form here and the
     * four-argument form further down each go to the hub overload with the same parameter list.
     */
    public static void loginGetUserDataCallback(int type, String openID, String accessToken) {
        CallbackHub.Holder.getInstance().loginGetUserDataCallback(type, openID, accessToken);
    }

    public static void loginUploadUserDataCallback(int type, String result) {
        CallbackHub.Holder.getInstance().loginUploadUserDataCallback(type, result);
    }

    /**
     * Still forwards normally; the annotation only adds compiler warnings for callers.
     */
    @Deprecated
    public static void videoShow(int type) {
        CallbackHub.Holder.getInstance().videoShow(type);
    }

    @Deprecated
    public static void needCertificationCallback(int resutlCode) {
        // The parameter name resutlCode is used as spelled and passed through unchanged.
        CallbackHub.Holder.getInstance().needCertificationCallback(resutlCode);
    }

    public static void showPhotoCameraAuthorizationCallback(int where, int status) {
        CallbackHub.Holder.getInstance().showPhotoCameraAuthorizationCallback(where, status);
    }

    public static void ranklistQueryUserRankListCallback(int status, String jsonInfo) {
        CallbackHub.Holder.getInstance().ranklistQueryUserRankListCallback(status, jsonInfo);
    }

    public static void ranklistQueryRankListCallback(int status, String jsonInfo) {
        CallbackHub.Holder.getInstance().ranklistQueryRankListCallback(status, jsonInfo);
    }

    public static void ranklistQueryRankCallback(int status, String jsonInfo) {
        CallbackHub.Holder.getInstance().ranklistQueryRankCallback(status, jsonInfo);
    }

    public static void ranklistAddRankDataCallback(int status, String jsonInfo) {
        CallbackHub.Holder.getInstance().ranklistAddRankDataCallback(status, jsonInfo);
    }

    public static void loginCallback(int status, String channelType) {
        CallbackHub.Holder.getInstance().loginCallback(status, channelType);
    }

    public static void loginAppServerCallback(int status, String info) {
        CallbackHub.Holder.getInstance().loginAppServerCallback(status, info);
    }

    public static void uploadCloudArchiveCallback(int status, String userName, String description) {
        CallbackHub.Holder.getInstance().uploadCloudArchiveCallback(status, userName, description);
    }

    /**
     * Four-argument overload; Java chooses between this and the three-argument form by argument
     * count at the call site.
     */
    public static void loginGetUserDataCallback(int status, String uuid, String token, String uuid2) {
        CallbackHub.Holder.getInstance().loginGetUserDataCallback(status, uuid, token, uuid2);
    }

    public static void createQRcodeCallback(String qrurl) {
        CallbackHub.Holder.getInstance().createQRcodeCallback(qrurl);
    }

    /**
     * Unlike most callbacks here, this returns the hub's int result to the caller.
     */
    public static int launcherMiniGameCallback(int status, String headPic) {
        return CallbackHub.Holder.getInstance().launcherMiniGameCallback(status, headPic);
    }

    /**
     * getCancelAccountStatusCallback and cancelAccountCallback share the (status, cd, reason)
     * shape and forward it unchanged.
     */
    public static void getCancelAccountStatusCallback(int status, int cd, String reason) {
        CallbackHub.Holder.getInstance().getCancelAccountStatusCallback(status, cd, reason);
    }

    public static void cancelAccountCallback(int status, int cd, String reason) {
        CallbackHub.Holder.getInstance().cancelAccountCallback(status, cd, reason);
    }

    /**
     * The server login events taking no arguments only signal that something happened; no data
     * travels with them.
     */
    public static void serverLoginUserOverCallBack(){
        CallbackHub.Holder.getInstance().serverLoginUserOverCallBack();
    }

    public static void serverLoginStateInvalidCallBack(){
        CallbackHub.Holder.getInstance().serverLoginStateInvalidCallBack();
    }

    public static void serverLoginStateExitCallBack(){
        CallbackHub.Holder.getInstance().serverLoginStateExitCallBack();
    }

    /**
     * 服务器登陆 关闭弹框
     */
    public static void serverLoginUserCenterCloseCallBack(){
        CallbackHub.Holder.getInstance().serverLoginUserCenterCloseCallBack();
    }

    public static void serverLoginResultCallBack(int result){
        CallbackHub.Holder.getInstance().serverLoginResultCallBack(result);
    }

    /**
     * type is an int and result a string; neither is interpreted here.
     */
    public static void serverLoginUploadDataCallBack(int type, String result){
        CallbackHub.Holder.getInstance().serverLoginUploadDataCallBack(type, result);
    }

    /**
     * 获取游戏数据
     */
    public static void serverLoginGetDataCallBack(int type, String user, String game){
        CallbackHub.Holder.getInstance().serverLoginGetDataCallBack(type, user, game);
    }

    public static void serverFileSelectorCallBack(String file){
        CallbackHub.Holder.getInstance().serverFileSelectorCallBack(file);
    }

    /**
     * Three strings in the order code, type, data; mixing them up still compiles.
     */
    public static void serverNoUiGetCustomServerDataCallBack(String code, String type, String data){
        CallbackHub.Holder.getInstance().serverNoUiGetCustomServerDataCallBack(code, type, data);
    }

    public static void serverNoUiLoginAccountExitCallBack(){
        CallbackHub.Holder.getInstance().serverNoUiLoginAccountExitCallBack();
    }

    public static void serverNoUiLoginBindCallBack(String result){
        CallbackHub.Holder.getInstance().serverNoUiLoginBindCallBack(result);
    }

    public static void serverNoUiLoginCallBack(String result){
        CallbackHub.Holder.getInstance().serverNoUiLoginCallBack(result);
    }

    public static void serverNoUiLoginGetUnionCodeCallBack(String result){
        CallbackHub.Holder.getInstance().serverNoUiLoginGetUnionCodeCallBack(result);
    }

    public static void serverNoUiLoginTokenInvalidCallBack(){
        CallbackHub.Holder.getInstance().serverNoUiLoginTokenInvalidCallBack();
    }

    public static void serverNoUiLoginUnBindCallBack(String result){
        CallbackHub.Holder.getInstance().serverNoUiLoginUnBindCallBack(result);
    }

    public static void serverNoUiLoginUpdatePhoneMailCallBack(String result){
        CallbackHub.Holder.getInstance().serverNoUiLoginUpdatePhoneMailCallBack(result);
    }

    public static void serverNoUiLogoutCallBack(String result){
        CallbackHub.Holder.getInstance().serverNoUiLogoutCallBack(result);
    }

    public static void serverNoUiLogoutCancelCallBack(String result){
        CallbackHub.Holder.getInstance().serverNoUiLogoutCancelCallBack(result);
    }

    /**
     * Upload result mirrors the get callback above but carries only code and data.
     */
    public static void serverNoUiUploadCustomServerDataCallBack(String code, String data){
        CallbackHub.Holder.getInstance().serverNoUiUploadCustomServerDataCallBack(code, data);
    }

    /**
     * 常规回调 AigcAsk
     */
    public static void aigcAskCallback(String code_flag, String data){
        // code_flag and data are forwarded as raw strings.
        CallbackHub.Holder.getInstance().aigcAskCallback(code_flag, data);
    }

    public static void downloadGoogleAssetFailCallBack(String assetName, int errorCode){
        CallbackHub.Holder.getInstance().downloadGoogleAssetFailCallBack(assetName, errorCode);
    }

    /**
     * Bytes downloaded and total are passed as two longs; no ratio is computed here, so 512 of
     * 1024 arrives as the pair (512, 1024).
     */
    public static void downloadGoogleAssetScheduleCallBack(String assetName, long downloaded, long total){
        CallbackHub.Holder.getInstance().downloadGoogleAssetScheduleCallBack(assetName, downloaded, total);
    }

    /**
     * The path of the downloaded asset is forwarded without checking that it exists.
     */
    public static void downloadGoogleAssetSuccessCallBack(String assetName, String path){
        CallbackHub.Holder.getInstance().downloadGoogleAssetSuccessCallBack(assetName, path);
    }
}

package com.jh.manager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.common.common.UserAppHelper;
import com.common.common.utils.CommonUtil;

import java.util.Map;

import app.ad.config.AdConfig;
import app.ad.config.BannerAdConfig;
import app.ad.config.FeedAdConfig;
import app.ad.config.InterstitialAdConfig;
import app.ad.config.SplashAdConfig;
import app.ad.config.VideoAdConfig;

import adlistener.BannerAdListener;
import adlistener.CollapseBannerShowListener;
import adlistener.IconAdListener;
import adlistener.InterstitialAdListener;
import adlistener.SplashAdListener;
import adlistener.VideoAdListener;

/**
 * 广告管理类
 */
public abstract class BaseAdsManager {

	/**
	 * 初始化启动器
	 * @param application
	 */
	public void initAdsSdk(Application application){
	}

	/**
	 * 初始化开屏 SDK
	 * @param application
	 */
	public void initSplashSdk(Application application){
	}

	/**
	 * 开屏展示
	 */
	public void showSplash(){}

	/**
	 * 初始化 并 加载 开屏
	 * @param viewGroup
	 */
	public void initSplash(ViewGroup viewGroup, SplashAdConfig splashAdConfig, Context context, SplashAdListener listener){

	}

	/**
	 * 移除开屏
	 * @param context
	 */
	public void removeSplash(Context context){

	}

	/**
	 * 设置配置
	 * @param arrayConfig
	 */
	public void reSetConfig(Map<String, AdConfig> arrayConfig){
	}

	/**
	 * 初始 Banner
	 * @param bannerAdConfig		广告配置
	 * @param context				上下文
	 * @param listener				banner 监听
	 */
	public abstract void initBanner(BannerAdConfig bannerAdConfig, Context context, BannerAdListener listener);

	/**
	 * 展示 Banner
	 */
	public abstract void showBanner(int type);


	/**
	 * 展示 Banner
	 */
	public abstract void showBanner(int type, boolean hasLoad);

	/**
	 * 展示 Banner
	 */
	public void showBanner(int type, boolean hasLoad, int collapsFlag){
	}

	/**
	 * 隐藏 Banner
	 */
	public abstract void hiddenBanner();

	/**
	 * 加载 Banner
	 */
	public void loadBanner(){}

	/**
	 * banner Y轴 的 偏移量
	 */
	public void setBannerDstY(int bannerDstY){}

	/**
	 * 获取 banner 高度
	 * @return
	 */
	public int getBannerHeight(){
		// Default banner height is 50 dp converted to pixels for the main activity, e.g. about 100
		// px at density 2.0. Managers with banners of another height should override it.
		return CommonUtil.dip2px(UserAppHelper.getInstance().getMainAct(),50.0f);
	}

	/**
	 *展示 折叠 Banner
	 */
	public void showCollaspBanner(int type, boolean load, int collapsFlag){
	};

	/**
	 * 初始化 折叠 Banner
	 * @param context
	 */
	public void initCollaspBanner(BannerAdConfig bannerAdConfig, Context context, BannerAdListener listener){
	}
	/**
	 * 折叠 Banner 是否准备好
	 * @return
	 */
	public boolean isCollaspBannerReady(){
		// The default is false, so a manager without collapsible banners is treated as never ready
		// and callers should skip showing one.
		return false;
	}
	/**
	 * 隐藏折叠的Banner
	 */
	public void hiddenCollaspBanner(){
	}
	/**
	 * 加载 折叠 Banner
	 */
	public void loadCollaspBanner(){
	}
	/**
	 * 设置 折叠 Banner 展示监听
	 * @param value
	 */
	public void setCollaspBannerShowListener(CollapseBannerShowListener value) {
	}

	/**
	 * 初始 视频 广告
	 * @param videoAdConfig		配置
	 * @param context					context
	 * @param videoAdListener	监听
	 */
	public abstract void initVideo(VideoAdConfig videoAdConfig, Context context, VideoAdListener videoAdListener);

	/**
	 * 视频是否 准备好
	 * @return
	 */
	public abstract boolean isVideoReady();

	/**
	 * 加载 视频
	 */
	public abstract void loadVideo();

	/**
	 * 展示视频
	 */
	public abstract void showVideo(String sceneId);

	/**
	 * 初始化 插屏
	 * @param interstialAdConfig		配置
	 * @param interstialAdListener	监听
	 */
	public abstract void initInterstitial(InterstitialAdConfig interstialAdConfig, Context context, InterstitialAdListener interstialAdListener);

	/**
	 * 判断 是否准备好
	 * @return
	 */
	public abstract boolean isInterstitialReady(String adzId);

	/**
	 * 加载插屏
	 */
	public abstract void loadInterstitial();

	/**
	 * 展示
	 */
	public abstract void showInterstitial(String sceneId);

	//自定义视频
	/**
	 * 初始 视频 广告
	 * @param videoAdConfig		配置
	 * @param context					context
	 * @param videoAdListener	监听
	 */
	public void initCustomVideo(VideoAdConfig videoAdConfig, Context context, VideoAdListener videoAdListener){
	}
	/**
	 * 视频是否 准备好
	 * @return
	 */
	public boolean isCustomVideoReady(){
		// The default is false, so without an override custom video is never ready.
		return false;
	}
	/**
	 * 加载 视频
	 */
	public void loadCustomVideo(){
	}
	/**
	 * 展示视频
	 */
	public void showCustomVideo(){
	}

	/**
	 * These hooks have empty bodies, so a subclass overrides only the ones its SDK needs. The rest
	 * do nothing.
	 */
	public void openTestMode(){

	}


	public void StarActPause(){

	}

	public void StarActResume(){

	}

	/**
	 * 获取 插屏 广告 信息
	 */
	public void initGamePlayInterstitial(InterstitialAdConfig interstialAdConfig,Context context,InterstitialAdListener interstialAdListener){

	}

	/**
	 * 加载 插屏 广告
	 */
	public void loadGamePlayInterstitial(){

	}

	/**
	 * 展示 插屏 广告
	 */
	public void showGamePlayInterstitial(String adzId){

	}

	public boolean isGamePlayInterstitialReady(String adzId){
		// The default is false, so without an override game-play interstitials never count as
		// ready for any adzId.
		return false;
	}

	public void reportCollaspBannerRequest() {

	}





	/**
	 * 初始化 图标广告
	 * @param iconAdConfig
	 * @param context
	 * @param iconListener
	 */
    public void  initIcon(FeedAdConfig iconAdConfig, Context context, IconAdListener iconListener){

    }

	/**
	 * 图标广告准备状态
	 * @return
	 */
	public boolean isIconReady(){
		// The default is false, so icon ads are never ready unless a subclass overrides this.
		return false;
	}

	/**
	 * 初始化 插屏视频
	 *
	 * @param insertVideoAdConfig
	 * @param context
	 * @param insertVideoAdListener
	 */
	public void initInsertVideo(VideoAdConfig insertVideoAdConfig, Context context, VideoAdListener insertVideoAdListener){

	}

	public boolean isInsertVideoReady(){
		// The default is false, so without an override the insert video is never ready.
		return false;
	}

	/**
	 * 热启动广告拉取
	 * @param viewGroup
	 * @param splashAdConfig
	 */
	public void initAndLoadHotSplash(ViewGroup viewGroup, SplashAdConfig splashAdConfig, Context context, SplashAdListener listener){

	}

	/**
	 * 加载插屏视频广告
	 */
	public void loadInsertVideo() {

	}

	/**
	 * 加载Icon广告
	 */
	public void loadIconAds() {

	}

	/**
	 * 热启动广告展示
	 */
    public boolean showHotSplash() {
		// By default false is returned and nothing is shown. A subclass must override this to show
		// a hot-start splash.
		return false;
	}

	/**
	 * 热启动初始化完毕 开始拉开屏
	 */
	public void initInGameFirstSceneLoadEnd(Context context) {

	}

	/**
	 * 展示Icon广告
	 */
	public void showIconAds() {


	}

	/**
	 * 展示插屏视频广告
	 */
	public void showInsertVideo() {

	}

	/**
	 * 展示插屏视频广告
	 */
	public void showInsertVideo(String sceneId) {

	}

	public void onDestroy(){

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	/**
	 * Every concrete manager must implement the back-press and lifecycle hooks below. Along with
	 * the banner, video and interstitial methods, these are the only abstract members.
	 */
	public abstract boolean onBackPressed();

	public abstract void onConfigurationChanged(Context context, Configuration newConfig);

	public abstract void pause(Context context);

	public abstract void resume(Context context);

	public void startRquestAds(Context context) {

	}

	public abstract void stop(Context context);

	public static BaseAdsManager  getInstance() {
		// This method is static, so subclasses can only hide it, not override it. Called through
		// this class it always returns null, so callers cannot use it to get a working manager.
		return null;
	}

	/**
	 * 汇报 视频请求
	 */
	public void reportVideoRequest() {

	}
	/**
	 * 汇报 视频点击
	 */
	public void reportVideoClick() {

	}
	/**
	 * 汇报 视频返回
	 */
	public void reportVideoBack() {

	}

	/**
	 * 汇报 激励插屏
	 */
	public void reportInsertVideoRequest() {
	}

	/**
	 * The idVales overloads also do nothing by default. A subclass that overrides only one variant
	 * leaves the other as a no-op.
	 */
	public void reportInsertVideoRequest(String idVales) {

	}

	/**
	 * 汇报 激励插屏点击
	 */
	public void reportInsertVideoClick() {

	}

	public void reportInsertVideoClick(String idVales) {

	}

	/**
	 * 汇报 激励插屏返回
	 */
	public void reportInsertVideoBack() {

	}

	public void reportInsertVideoBack(String idVales) {

	}

	public void reportIconClick() {
	}

    public void reportCustomVideoRequest() {

    }

    public void reportCustomVideoClick() {

    }

    public void reportCustomVideoBack() {

    }


	/**
	 * 汇报 视频请求
	 */
	public void reportVideoRequest(String idVales) {
	}
	/**
	 * 汇报 视频点击
	 */
	public void reportVideoClick(String idVales) {
	}
	/**
	 * 汇报 视频返回
	 */
	public void reportVideoBack(String idVales) {
	}
}

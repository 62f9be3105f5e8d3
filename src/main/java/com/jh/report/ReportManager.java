/*
 * Turns ad lifecycle callbacks (request, fill, show, click, completion, errors, price and close
 * time), each keyed by an id string, into server reports and analytics events. Each report
 * resolves the id to an AdZoneInfo through SdkConfigManager, builds parameters with getReportMap,
 * sends a URL form through SdkReporter and a map form through SdkEventManager, and then fires
 * follow-on events. One lazily created instance holds shared state: request times per id, per-id
 * click flags, one-shot flags, pending prices and ids that pair a show with its price, and the
 * last video show time. Callers are expected to follow lifecycle order: request, then fill or
 * error, then show, then click or completion.
 */
package com.jh.report;

import analytics.EventLogger;
import analytics.EventParamManager;
import analytics.EventRecorder;
import analytics.EventReporter;

import android.content.Context;
import android.text.TextUtils;

import adevent.AdEventNames;
import com.common.common.BaseActivityHelper;
import com.common.common.UserApp;
import com.common.common.utils.SharedPreferencesUtil;
import com.common.common.utils.TypeUtil;
import com.jh.configmanager.AdTypeConfig;
import com.jh.sdk.SdkConfigManager;
import com.jh.sdk.SdkEventManager;
import com.jh.sdk.SdkReporter;
import com.pridenia.utils.AdNumCountManager;
import com.pridenia.utils.AdReportManager;
import com.pridenia.utils.AdTestUtil;
import com.pridenia.utils.DeviceMemoryInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.ad.config.AdZoneInfo;

/**
 * 广告上报统一逻辑入口
 */
public class ReportManager {
	private static final String TAG = "ReportManager--";
	/**
	 * Shared instance, created by the first getInstance call and reused after that.
	 */
	private static ReportManager instance;
	/**
	 * Cap in seconds for fill and back times in reportSever; for example 450000 ms becomes 450 s
	 * and is then clamped to 300.
	 */
	private final double limitTime = 300;// 汇报上限时间

	public String[] AdEventClick = {"banner_click","inters_click","splash_click","native_click","video_click"};

	/**
	 * Id mapped to the millisecond time of its last reportRequestAd; fill and back times are
	 * measured from it.
	 */
	private Map<String, Long> admobChildRequestTimeConfig = new HashMap<String, Long>();
	/**
	 * Id mapped to whether a click was already reported since its last show; ids never shown are
	 * absent, so their clicks are ignored.
	 */
	private Map<String, Boolean> clickMap = new HashMap<String, Boolean>();
	/**
	 * adzId mapped to a price waiting for its show; getShowPrice consumes an entry by setting it
	 * to "".
	 */
	private HashMap<String, String> showPriceMap = new HashMap<String, String>();
	/**
	 * adzId mapped to the id of a show that arrived before its price; getShowIdValue consumes an
	 * entry by setting it to "".
	 */
	private HashMap<String, String> showIdValueMap =new HashMap<String, String>();
	/**
	 * Holds only the keys "videoShowTime" (epoch seconds) and "idValue" for the latest video show.
	 */
	private HashMap<String, String> videoShowTimeMap =new HashMap<String, String>();
	private ReportManager() {
	}

	public static ReportManager getInstance() {
		if (instance == null) {
			instance = new ReportManager();
		}
		return instance;
	}

	/**
	 * Builds a fresh map each call; reportSever and reportCloseTime call it twice so one copy
	 * stays plain for the URL while the other gets extra keys.
	 */
	private HashMap<String, Object> getReportMap(AdZoneInfo adZoneInfo) {
		HashMap<String, Object> reportMap = new HashMap<String, Object>();
		reportMap.put("adzType", adZoneInfo.adzType);
		reportMap.put("platformId", adZoneInfo.platformId);
		reportMap.put("adzPlat", adZoneInfo.adzPlat);
		reportMap.put("adzId", adZoneInfo.adzId);
		reportMap.put("adIdVals", adZoneInfo.virId);
		reportMap.put("setId", adZoneInfo.setId);
		reportMap.put("flowGroupId", adZoneInfo.flowGroupId);
		reportMap.put("rotaId", adZoneInfo.rotaId);
		reportMap.put("adzReserved", adZoneInfo.adzReserved);
		reportMap.put("setReserved", adZoneInfo.setReserved);
		reportMap.put("flowGroupReserved", adZoneInfo.flowGroupReserved);
		reportMap.put("rotaReserved", adZoneInfo.rotaReserved);
		reportMap.put("sdkVer", 1.06);
		reportMap.put("device_memory_size", DeviceMemoryInfo.getDevMemory());
		reportMap.put("day_of_week", DeviceMemoryInfo.getDayOfWeek());
		reportMap.put("life_first", DeviceMemoryInfo.isNewUser());
		reportMap.put("error_msg", AdReportManager.getInstance().getErrorMsgJson());
		DeviceMemoryInfo.putApiSourceMessage(reportMap);
		return reportMap;
	}

	private void log(String info) {
		AdTestUtil.LogD(TAG + info);
	}

	/**
	 * Thresholds paired by index with the levels below; for example the 5th occurrence gives level
	 * 3, and counts between thresholds fire nothing.
	 */
	private final static int[] ads_click_nums = new int[]{1, 3, 5, 10, 20, 50, 100, 200, 500, 1000};
	private final static int[] ads_click_levels = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

	/**
	 * 区分点击上报事件准备好等级
	 * @param mActivity
	 * @param key
	 */
	private void handleAdsLevel(Context mActivity, String key) {
		// The persisted count is increased before matching, so a stored 9 becomes 10, matches
		// index 3 and fires level 4; 11 matches nothing, and counts past 1000 never fire again.
		UserApp app = UserApp.curApp();
		int times = app.getSharePrefParamIntValue(key,0);
		int newTimes = times + 1;
		UserApp.curApp().setSharePrefParamIntValue(key, newTimes);
		int position = -1;
		for (int i = 0; i < ads_click_nums.length; i++) {
			if(newTimes == ads_click_nums[i]){
				position = i;
				break;
			}
		}
		if (position < 0) {
			return;
		}
		onEventByAdsClickNum(mActivity, key, ads_click_levels[position]);
	}

	/**
	 * 点击上报事件准备好等级
	 * @param mActivity
	 * @param level
	 */
	private static void onEventByAdsClickNum(Context mActivity, String key, int level) {
		// Sends the key with its level, then logs and records the combined name, for example
		// "inters_show_level_4".
		HashMap<String, Object> hashParam = new HashMap<>();
		hashParam.put("level", level);
		EventReporter.reportEvent(key, hashParam, 1);
		String eventName = key + "_" + level;
		EventLogger.logEvent(eventName);
		EventRecorder.recordEvent(eventName);
	}

	public void reportPrice(String idValue, String price) {
		// Price report uses upType 22 with priceType 1; reportSever adds the price only when it is
		// non-empty.
		reportSever(idValue, 22, price, 1);
	}

	public void reportRequestAd(String idValue) {
		// Re-arms the request error flag, so at most one error report follows each request.
		admobChildRequestTimeConfig.put(idValue, System.currentTimeMillis());
		canReportRequestError = true;
		reportSever(idValue, 1);
	}
	protected boolean canReportRequestError = false;
	/**
	 * The back time is the milliseconds since this id's request, or 0 if none was recorded; with
	 * 0, reportSever sends upType 23 without backTime.
	 */
	public void reportRequestAdError(String idValue, int errorCode, String message) {
		if (!canReportRequestError) {
			return;
		}
		canReportRequestError = false;
		long backTime = 0;
		if (admobChildRequestTimeConfig.containsKey(idValue)) {
			long requestTime = admobChildRequestTimeConfig.get(idValue);
			long currentTime = System.currentTimeMillis();
			backTime = currentTime - requestTime;
		}
		reportSever(idValue, 23, backTime);
		// The upType 23 server report is sent even when error events are turned off; only the
		// event with index 6 is skipped.
		if(!EventParamManager.getInstance().isErrorEventEnabled()){
			return;
		}
		adsOnNewEventError(idValue, 6, errorCode, message);
	}

	/**
	 * Fill time is measured like the back time; a fill arms the single show error report.
	 */
	public void reportRequestAdScucess(String idValue) {
		long fillTime = 0;
		if (admobChildRequestTimeConfig.containsKey(idValue)) {
			long requestTime = admobChildRequestTimeConfig.get(idValue);
			long currentTime = System.currentTimeMillis();
			fillTime = currentTime - requestTime;
		}
		canReportShowError = true;
		reportSever(idValue, 2, fillTime);
	}

	/**
	 * Arms the single completion report and resets this id's click flag, so the next click counts
	 * as the first one.
	 */
	public void reportShowAd(String idValue) {
		canReportVideoCompleted = true;
		clickMap.put(idValue,false);
		reportSever(idValue, 3);
	}

	protected boolean canReportShowError = false;
	/**
	 * Only the first show error after each fill passes; it emits the error event with index 7.
	 */
	public void reportShowAdAdError(String idValue, int errorCode, String message) {
		if (!canReportShowError) {
			return;
		}
		canReportShowError = false;
		adsOnNewEventError(idValue,7,errorCode,message);

	}
	/**
	 * Uses the show stored by reportSever; the elapsed seconds are capped at 3600 and the map is
	 * cleared, so a second call finds no id and returns. For example, a show at 1000 s and a close
	 * at 1045 s reports 45.
	 */
	public void reportVideoCloseTime() {
		String idValue = videoShowTimeMap.containsKey("idValue") ? videoShowTimeMap.get("idValue"):"";
		if(TextUtils.isEmpty(idValue)){
			return;
		}
		long itstCloseTime = -1;
		if(videoShowTimeMap.containsKey("videoShowTime")) {
			long videoShowTime = TypeUtil.parseLong(videoShowTimeMap.get("videoShowTime"), 0L);
			long videoCloseTime = System.currentTimeMillis() / 1000;
			itstCloseTime = videoCloseTime - videoShowTime;
			if (itstCloseTime > 3600) {
				itstCloseTime = 3600;
			}
			videoShowTimeMap.clear();
		}
		// A clock that moved backwards gives a negative time, which is skipped, as is a missing
		// show time that leaves -1.
		if (itstCloseTime < 0) {
			return;
		}
		reportCloseTime(idValue, itstCloseTime);
	}

	/** upType 13: 视频或插屏的展示时长(秒) */
	public void reportCloseTime(String idValue, long itstCloseTime) {
		// Spaces are removed before the lookup so an id with spaces matches its config key.
		idValue = idValue.replaceAll(" ","");
		log(" upType 13 reportSever idValue : " + idValue + " Admob 子平台 视频播放时长 " +itstCloseTime);
		AdZoneInfo adZoneInfo = SdkConfigManager.getInstance().admobChildConfigs.get(idValue);
		if (adZoneInfo == null) {
			return;
		}
		HashMap<String, Object> firstMap = getReportMap(adZoneInfo);
		HashMap<String, Object> reportMap = getReportMap(adZoneInfo);
		reportMap.put("upType", 13);
		reportMap.put("isSubPlat", 2);
		reportMap.put("pPlatId", adZoneInfo.pPlatId);
		String reportUrl = SdkReporter.getInstance().getParam(firstMap)
				+ "&upType=13" + "&isSubPlat=2&pPlatId=" + adZoneInfo.pPlatId;
		log(" upType : " + 13 + " adzType : " + adZoneInfo.adzType
				+ " idValue : " + idValue + " platformId:" + adZoneInfo.platformId + " pPlatId " + adZoneInfo.pPlatId + " adzId : "
				+ adZoneInfo.adzId);
		// The close time goes only into the URL copy, after the query from the plain map is built.
		String developUrl = reportUrl + "&itstCloseTime="+ itstCloseTime;
		SdkReporter.getInstance().reportSever(developUrl);
		reportMap.put("itstCloseTime",itstCloseTime);
		// admob新上报方法
		SdkEventManager.getInstance().reportEventSever(reportMap);
	}

	private boolean canReportVideoCompleted = false;
	/**
	 * Only the first completion after each show is reported, as upType 16.
	 */
	public void reportVideoCompleted(String idValue){
		if (!canReportVideoCompleted) {
			return;
		}
		canReportVideoCompleted = false;
		reportSever(idValue, 16);
	}

	/**
	 * All overloads feed the five-argument form; a fillTime of 0 means no timing parameter.
	 */
	private void reportSever(String idValue, int upType) {
		reportSever(idValue, upType, 0);
	}

	// type == 2 反填充时间
	// type == 3 上报展示次数
	// type == 22 上报价格
	// type == 23 请求上报错误
	private void reportSever(String idValue, int upType, double fillTime) {
		reportSever(idValue, upType, fillTime, null, 0);
	}

	private void reportSever(String idValue, int upType, String price, int priceType) {
		reportSever(idValue, upType, 0, price, priceType);
	}

	private void reportSever(String idValue, int upType, double fillTime, String price, int priceType) {
		if (TextUtils.isEmpty(idValue)) {
			return;
		}
		idValue = idValue.replaceAll(" ","");
		log(" reportSever idValue : " + idValue);
		AdZoneInfo adZoneInfo = SdkConfigManager.getInstance().admobChildConfigs.get(idValue);
		if (adZoneInfo == null) {
			return;
		}

		int plp = adZoneInfo.platformId;
		// Integer division groups platform ids by leading digits, for example 64205 / 100 = 642; a
		// match sets a persisted flag.
		if (plp / 100 == 642 || plp / 100 == 244) {
			SharedPreferencesUtil.getInstance().setBoolean("UNITY_IS_SHOW_FLAG", true);
		}


		HashMap<String, Object> firstMap = getReportMap(adZoneInfo);
		HashMap<String, Object> reportMap = getReportMap(adZoneInfo);
		reportMap.put("upType", upType);
		reportMap.put("isSubPlat", 2);
		reportMap.put("pPlatId", adZoneInfo.pPlatId);
		String reportUrl = SdkReporter.getInstance().getParam(firstMap)
				+ "&upType=" + upType + "&isSubPlat=2&pPlatId=" + adZoneInfo.pPlatId;
		// The price is appended only for upType 22 with a non-empty price and a nonzero priceType.
		if (!TextUtils.isEmpty(price) && priceType != 0 && upType == 22) {
			reportUrl = reportUrl + "&showPrice=" + price + "&priceType="+ priceType;
			reportMap.put("showPrice", TypeUtil.parseNumber(price));
			reportMap.put("priceType", priceType);
		}
		// Milliseconds become seconds, negatives become -1, values are capped at limitTime; 1234
		// ms gives "1.2" in the URL (the US locale keeps a dot) and 1.234 in the map.
		if (fillTime != 0) {
			double time = fillTime / 1000;
			if (time < 0) {
				time = -1;
			}
			if (time > limitTime) {
				time  = limitTime;
			}
			if (upType == 2) {
				reportUrl = reportUrl + "&fillTime=" + String.format(Locale.US, "%.1f", time);
				reportMap.put("fillTime", time);
			} else if (upType == 23) {
				// For upType 23 with a nonzero time, the whole report is dropped unless the online
				// value REPORT_REQUEST_AD_FAIL parses as true.
				String isAddKeyValue = BaseActivityHelper.getOnlineConfigParams("REPORT_REQUEST_AD_FAIL");
				if (!TypeUtil.parseBoolean(isAddKeyValue,false)) {
					return;
				}
				reportUrl = reportUrl + "&backTime=" + String.format(Locale.US, "%.1f", time);
				reportMap.put("backTime", time);
			}
		}
		log(" upType : " + upType + " adzType : " + adZoneInfo.adzType
				+ " idValue : " + idValue + " platformId:" + adZoneInfo.platformId + " pPlatId " + adZoneInfo.pPlatId + " adzId : "
				+ adZoneInfo.adzId);
		String developUrl = reportUrl;
		// Show (3), click (4) and completion (16) reports carry game parameters.
		if (upType == 3 || upType == 4 || upType == 16) {
			developUrl = developUrl + SdkReporter.getInstance().getGameParam();
			reportMap.putAll(SdkEventManager.getInstance().getGameParam());
		}
		// A video show replaces any earlier stored show, so only the latest one can be timed by
		// reportVideoCloseTime.
		if( upType == 3){
			//展示使用
			if(AdTypeConfig.ADS_TYPE_VIDEO == adZoneInfo.adzType){
				log("Admob 子平台 存储播放时间 ");
				videoShowTimeMap.clear();
				videoShowTimeMap.put("videoShowTime",String.valueOf(System.currentTimeMillis() / 1000));
				videoShowTimeMap.put("idValue",idValue);
			}
		}
		SdkReporter.getInstance().reportSever(developUrl);

		// admob新上报方法
		if (upType == 3) {
			// Show reports use the real-time path; all others use the normal one.
			SdkEventManager.getInstance().reportEventSeverRealTime(reportMap);
		} else {
			SdkEventManager.getInstance().reportEventSever(reportMap);
		}


		// The event index is upType - 1, with completion mapped to 5; adsOnNewEvent acts only on
		// 2, 3 and 5, so only show, click and completion emit here.
		if (upType == 16) {
			adsOnNewEvent(5,adZoneInfo);
		} else {
			adsOnNewEvent(upType-1,adZoneInfo);
		}

		// Advances the persisted level counters for interstitial shows and clicks and for video
		// completions.
		if(upType == 3 && adZoneInfo.adzType == AdTypeConfig.ADS_TYPE_INTERS){//展示上传 准备好
			handleAdsLevel(UserApp.curApp(), "inters_show_level");
		}else if(upType == 4 && adZoneInfo.adzType == AdTypeConfig.ADS_TYPE_INTERS){//点击上传 准备好
			handleAdsLevel(UserApp.curApp(), "inters_click_level");
		}else if(upType == 16 && adZoneInfo.adzType == AdTypeConfig.ADS_TYPE_VIDEO){//视频point上传 准备好
			handleAdsLevel(UserApp.curApp(), "video_click_level");
		}


		// Counts under a key like "type_adzId_all_2" for a show, unless timesLimit is null or
		// "0,0,0,0".
		String timesLimit = adZoneInfo.timesLimit;
		if(timesLimit != null){
			if(!TextUtils.equals(timesLimit,"0,0,0,0")){
				AdNumCountManager.getInstance().setNumCount(adZoneInfo.adzType+"_"+adZoneInfo.adzId +"_all_"+ (upType -1));
			}
		}

		// Pairs a show with its price: a saved price is reported now and consumed; otherwise the
		// id is kept so a later price can find it through getShowIdValue.
		if(upType == 3){
			String value = getShowPrice(adZoneInfo.adzId);
			if(!TextUtils.isEmpty(value)){
				reportPrice(idValue,value);
			}else{
				saveShowIdValue(adZoneInfo.adzId,idValue);
			}
		}
	}
	/**
	 * Returns the pending price and clears it, or "" when none was saved.
	 */
	private String getShowPrice(String key){
		String price = "";
		if(showPriceMap.containsKey(key)){
			price = showPriceMap.get(key);
			showPriceMap.put(key,"");
		}
		return price;
	}
	/**
	 * Stores only when the slot is absent or empty, so the first pending id wins until it is
	 * consumed.
	 */
	private void saveShowIdValue(String key, String idValue) {
		if(!showIdValueMap.containsKey(key)||TextUtils.isEmpty(showIdValueMap.get(key))){
			showIdValueMap.put(key,idValue);
		}
	}
	public String getShowIdValue(String key){
		String idValue = "";
		if(showIdValueMap.containsKey(key)){
			idValue = showIdValueMap.get(key);
			showIdValueMap.put(key,"");
		}
		return idValue;
	}

	/**
	 * Same rule as saveShowIdValue: the first pending price is kept until getShowPrice consumes
	 * it.
	 */
	public void saveShowPrice(String key, String price) {
		if(!showPriceMap.containsKey(key)||TextUtils.isEmpty(showPriceMap.get(key))){
			showPriceMap.put(key,price);
		}
	}

	/**
	 * The flag is looked up with the id as passed, before spaces are removed; the first click
	 * after a show reports upType 4, and later ones emit only the click event with reClick 1.
	 */
	public void reportClickAd(String idValue) {
		if(!clickMap.containsKey(idValue)){
			return;
		}
		if(clickMap.get(idValue)){
			if (TextUtils.isEmpty(idValue)) {
				log(" reportSever idValue");
				return;
			}
			idValue = idValue.replaceAll(" ","");
			AdZoneInfo adZoneInfo = SdkConfigManager.getInstance().admobChildConfigs.get(idValue);
			if (adZoneInfo == null) {
				log(" reportSever idValue : " + idValue);
				return;
			}
			log(" 新事件上报重复点击 idValue : " + idValue);
			adsOnNewEvent(3, adZoneInfo,1);
			return;
		}
		clickMap.put(idValue,true);
		reportSever(idValue, 4);
	}
	public void adsOnNewEvent(int upType, AdZoneInfo adZoneInfo) {
		adsOnNewEvent(upType, adZoneInfo, 0);
	}

	/**
	 * Emits only for 2 (show), 3 (click) and 5 (completion); the event name is picked from
	 * EVENT_NAMES by index, adz_type is added only for shows and reClick only for clicks.
	 */
	public void adsOnNewEvent(int upType, AdZoneInfo adZoneInfo, int reClick) {
		if(upType == 2||upType == 3||upType == 5){
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("jhsdk","admob");
			params.put("appId",SdkConfigManager.getInstance().appId);
			params.put("adzId",adZoneInfo.adzId);
			params.put("platId",adZoneInfo.platformId);
			params.put("pplatid",adZoneInfo.pPlatId);
			params.put("adzCode",adZoneInfo.adzCode);
			if(upType == 2){
                params.put("adz_type",adZoneInfo.adzType);
			}
			if (upType == 3) {
				params.put("reClick",reClick);
			}
			params.put("setId",adZoneInfo.setId);
			params.put("flowGroupId",adZoneInfo.flowGroupId);
			params.put("rotaId",adZoneInfo.rotaId);
			params.putAll(EventParamManager.getInstance().getCommonParams());
			BaseActivityHelper.onNewEvent(AdEventNames.EVENT_NAMES[upType],params,new int[]{1, 4});
		}
	}
	/**
	 * Error event for request (6) or show (7) failures; it carries the error code and message with
	 * the zone fields.
	 */
	public void adsOnNewEventError(String idValue,int upType,int errorCode,String errorMsg){
		if (TextUtils.isEmpty(idValue)) {
			return;
		}
		idValue = idValue.replaceAll(" ","");
		AdZoneInfo adZoneInfo = SdkConfigManager.getInstance().admobChildConfigs.get(idValue);
		if (adZoneInfo == null) {
			log(" reportSever idValue : " + idValue);
			return;
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("jhsdk","admob");
		params.put("appId",SdkConfigManager.getInstance().appId);
		params.put("adzId",adZoneInfo.adzId);
		params.put("platId",adZoneInfo.platformId);
		params.put("pplatid",adZoneInfo.pPlatId);
		params.put("adzCode",adZoneInfo.adzCode);
		params.put("setId",adZoneInfo.setId);
		params.put("flowGroupId",adZoneInfo.flowGroupId);
		params.put("rotaId",adZoneInfo.rotaId);
		params.put("adzErrorCode",errorCode);
		params.put("adzErrorMsg",errorMsg);
		params.putAll(EventParamManager.getInstance().getCommonParams());
		BaseActivityHelper.onNewEvent(AdEventNames.EVENT_NAMES[upType],params,new int[]{1, 4});
	}

}

/*
 * Reads the online switch for ad error events and builds the app, channel and network parameters
 * attached to each ad event, from one lazily created instance guarded by double-checked locking on
 * a volatile field.
 */
package analytics;

import com.common.common.BaseActivityHelper;
import com.common.common.UserApp;
import com.common.common.utils.TypeUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告事件的公共参数与开关
 */
public class EventParamManager {
	/** 在线参数：是否上报广告请求/展示失败事件 */
	public static final String KEY_AD_ERROR_EVENT = "ad_error_event_enable";

	private static volatile EventParamManager instance;

	private EventParamManager() {
	}

	public static EventParamManager getInstance() {
		if (instance == null) {
			synchronized (EventParamManager.class) {
				if (instance == null) {
					instance = new EventParamManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 在线参数未配置时不上报
	 */
	public boolean isErrorEventEnabled() {
		return TypeUtil.parseBoolean(BaseActivityHelper.getOnlineConfigParams(KEY_AD_ERROR_EVENT), false);
	}

	/**
	 * 每个广告事件都带的应用与设备参数
	 */
	public Map<String, Object> getCommonParams() {
		UserApp app = UserApp.curApp();
		// A new map on each call, so a caller can add event-specific keys without affecting other
		// events.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pkg", UserApp.getAppPkgName(app));
		params.put("app_ver", UserApp.getVersionName(app));
		params.put("channel", UserApp.getAppChannelStatic());
		params.put("net", BaseActivityHelper.getNetworkTypeStatic());
		return params;
	}
}

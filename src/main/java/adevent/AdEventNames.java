package adevent;

/**
 * 广告事件名，下标为上报类型 upType - 1（视频播放完成为 5，请求失败 6，展示失败 7）
 */
public class AdEventNames {
	public static final String[] EVENT_NAMES = {
			"ad_request",            // 0 请求
			"ad_fill",               // 1 填充
			"ad_show",               // 2 展示
			"ad_click",              // 3 点击
			"ad_close",              // 4 关闭
			"ad_video_completed",    // 5 视频播放完成
			"ad_request_error",      // 6 请求失败
			"ad_show_error"          // 7 展示失败
	};
}

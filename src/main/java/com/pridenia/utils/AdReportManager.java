/*
 * Holds a short, bounded list of the latest ad load errors so they can be sent as a JSON array
 * with a report. Errors are added with reportErrorMsg, a successful load clears them through
 * reportAdSuccess, and getErrorMsgJson serializes whatever is left. All three methods lock on the
 * same instance.
 */
package com.pridenia.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedList;

/**
 * 最近的广告加载错误，随上报带上(JSON)；加载成功后清空。
 */
public class AdReportManager {
	/** 最多保留的错误条数 */
	private static final int MAX_ERRORS = 10;
	private static AdReportManager instance;
	private final LinkedList<AdErrorReport> errors = new LinkedList<AdErrorReport>();

	public static AdReportManager getInstance() {
		if (instance == null) {
			synchronized (AdReportManager.class) {
				if (instance == null) {
					instance = new AdReportManager();
				}
			}
		}
		return instance;
	}

	public synchronized void reportErrorMsg(AdErrorReport report) {
		errors.add(report);
		// Drops the oldest entry when the eleventh arrives, so the list keeps the ten newest in
		// arrival order.
		if (errors.size() > MAX_ERRORS) {
			errors.removeFirst();
		}
	}

	public synchronized void reportAdSuccess() {
		errors.clear();
	}

	/**
	 * @return 如 [{"code":3,"msg":"no fill"}]，没有错误时为 []
	 */
	public synchronized String getErrorMsgJson() {
		JSONArray array = new JSONArray();
		for (AdErrorReport report : errors) {
			try {
				array.put(new JSONObject().put("code", report.code).put("msg", report.msg));
			} catch (JSONException e) {
				AdTestUtil.LogE("AdReportManager " + e);
			}
		}
		return array.toString();
	}

	public static class AdErrorReport {
		public final int code;
		public final String msg;

		public AdErrorReport(int code, String msg) {
			this.code = code;
			this.msg = msg;
		}
	}
}

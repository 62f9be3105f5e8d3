/*
 * Builds GET report URLs from parameter maps and sends them one at a time on a background thread.
 * A caller gets the shared instance and turns a map into a URL with getParam, or takes the game's
 * parameters from getGameParam as an "&key=value" tail to append itself. It then passes the URL to
 * reportSever, which queues it and returns at once; the outcome is only logged.
 */
package com.jh.sdk;

import com.common.common.UserApp;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 广告上报：参数拼在上报地址后，GET 发出
 */
public class SdkReporter {
	private static final String TAG = "SdkReporter";
	/**
	 * Volatile so the double-checked creation in getInstance publishes a fully built instance to
	 * other threads.
	 */
	private static volatile SdkReporter instance;

	/**
	 * 上报地址，运行和测试时可改为本地服务器
	 */
	public static String reportUrl = "https://report.example/AdReport/report.do";

	// 单线程按顺序发出
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	private SdkReporter() {
	}

	public static SdkReporter getInstance() {
		if (instance == null) {
			synchronized (SdkReporter.class) {
				if (instance == null) {
					instance = new SdkReporter();
				}
			}
		}
		return instance;
	}

	/**
	 * 上报地址 + "?" + map 参数
	 */
	public String getParam(Map<String, Object> map) {
		// reportUrl is read on each call, so changing it only affects URLs built afterwards.
		// Example: with no "?" in the address and the map {a=1, b="x y"}, the query is
		// "&a=1&b=x+y" and the result is reportUrl + "?a=1&b=x+y". An empty map leaves a trailing
		// "?".
		String url = reportUrl;
		String query = toQuery(map);
		return url + (url.contains("?") ? "&" : "?") + (query.isEmpty() ? "" : query.substring(1));
	}

	/**
	 * 游戏的上报参数，以 "&key=value" 形式追加
	 */
	public String getGameParam() {
		return toQuery(SdkEventManager.getInstance().getGameParam());
	}

	/**
	 * Each entry becomes "&key=value" with both sides URL-encoded; a null value turns into the
	 * text "null" through String.valueOf.
	 */
	private static String toQuery(Map<String, Object> map) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			sb.append('&').append(encode(e.getKey())).append('=').append(encode(String.valueOf(e.getValue())));
		}
		return sb.toString();
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	public void reportSever(final String url) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					// getResponseCode is what sends the request. The body is never read; the
					// stream is only closed. For codes of 400 and above getInputStream would
					// throw, so the error stream is taken instead.
					int code = conn.getResponseCode();
					InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
					if (in != null) {
						in.close();
					}
					UserApp.LogD(TAG, "report " + code + " " + url);
				} catch (Exception e) {
					UserApp.LogE(TAG, "report failed " + url + " " + e);
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		});
	}
}

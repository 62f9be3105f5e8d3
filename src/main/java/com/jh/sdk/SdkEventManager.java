/*
 * Sends ad event maps as JSON over HTTP POST to eventUrl on background threads. reportEventSever
 * queues sends on one thread so they leave in call order, while reportEventSeverRealTime runs each
 * send on a pooled thread at once. Game parameters live in a concurrent map that callers read as a
 * copy; post does not add them to events.
 */
package com.jh.sdk;

import com.common.common.UserApp;
import com.google.gson.Gson;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 广告事件上报：map 以 JSON POST 到事件地址
 */
public class SdkEventManager {
	private static final String TAG = "SdkEventManager";
	private static volatile SdkEventManager instance;

	/**
	 * 事件地址，运行和测试时可改为本地服务器
	 */
	public static String eventUrl = "https://event.example/AdEvent/event.do";

	private final Gson gson = new Gson();
	// 普通上报按顺序排队发出
	private final ExecutorService queue = Executors.newSingleThreadExecutor();
	// 实时上报不排队，立即发出
	private final ExecutorService realTime = Executors.newCachedThreadPool();
	// 游戏的上报参数
	private final Map<String, Object> gameParams = new ConcurrentHashMap<String, Object>();

	private SdkEventManager() {
	}

	public static SdkEventManager getInstance() {
		if (instance == null) {
			synchronized (SdkEventManager.class) {
				if (instance == null) {
					instance = new SdkEventManager();
				}
			}
		}
		return instance;
	}

	/** 游戏设置一个上报参数, 随展示、点击、视频完成的上报发出 */
	public void setGameParam(String key, String value) {
		// ConcurrentHashMap throws NullPointerException for a null key or value, and a repeated
		// key replaces the old value.
		gameParams.put(key, value);
	}

	public Map<String, Object> getGameParam() {
		// Returns a snapshot, so callers can change it without touching the shared map.
		return new HashMap<String, Object>(gameParams);
	}

	public void reportEventSever(Map<String, Object> map) {
		post(queue, map);
	}

	public void reportEventSeverRealTime(Map<String, Object> map) {
		post(realTime, map);
	}

	private void post(ExecutorService executor, Map<String, Object> map) {
		// eventUrl is read when post is called, not when the task runs, so changing it later does
		// not redirect events already queued.
		final String url = eventUrl;
		// The map is turned into JSON on the caller's thread, so edits the caller makes to it
		// afterwards do not change what is sent.
		final String json = gson.toJson(map);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					// With 10000 ms for connect and 10000 ms for read, one stalled server can hold
					// the single queue thread for about 20 s, and every queued event waits behind
					// it.
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
					OutputStream out = conn.getOutputStream();
					out.write(json.getBytes(StandardCharsets.UTF_8));
					out.close();
					// The response code is only logged, so a 4xx or 5xx reply is handled like
					// success, with no retry.
					UserApp.LogD(TAG, "event " + conn.getResponseCode() + " " + json);
				} catch (Exception e) {
					// Any failure, such as a bad URL, a timeout or an I/O error, is logged and
					// that event is dropped.
					UserApp.LogE(TAG, "event failed " + e);
				} finally {
					// Runs on both success and failure, so each connection is released.
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		});
	}
}

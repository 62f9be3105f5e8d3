/*
 * Fetches a resource path prefix from a remote update service. On demand it gathers device and app
 * details into JSON, encrypts that into a POST form and queues it on the shared Volley queue. The
 * response callbacks then write resPrefix and syncState. getResPrefix is the entry point: it
 * returns the current prefix at once and starts a request only in state 0 or 2, so early callers
 * get the initial "0" until a response lands. Code 1 with a non-empty msg yields msg plus "/", and
 * code 0 yields "1". Any other outcome marks failure, so the next getResPrefix call retries.
 */
package com.common.game;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleySingleton;
import com.android.volley.toolbox.StringRequest;
import com.common.common.BaseActivityHelper;
import com.common.common.HostConstants;
import com.common.common.UserApp;
import com.common.common.utils.DevicesUtils;
import com.common.common.utils.EncryptUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GameResManager {

    /**
     * Set only by the constructor, so it reads "" until getInstance first runs; syncResources
     * reads it at request time, so any later assignment changes where the next sync posts.
     */
    public static String updateUrl = "";

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built object.
     */
    private static volatile GameResManager instance = null;

    /**
     * Reads "0" before any sync succeeds, "1" when the server reports no update, otherwise the
     * server msg plus a slash (msg "abc" gives "abc/"); a failed sync leaves the previous value in
     * place.
     */
    private String resPrefix = "0";

    /** 0 未初始化 1 正在同步 2 同步失败(允许重新请求) 3 已同步 */
    private int syncState = 0;

    private GameResManager(){
        updateUrl = "https://ops.example:8604/OpsServ/getUpdateInfo.do";
    }

    private void log(String msg) {
        // Guards against null, since exception and VolleyError messages passed in here can be
        // null.
        if (msg != null)
            UserApp.LogD("COMGameResManager", msg);
    }

    /**
     * Produces the POST form; from syncResources the map is {"pver": "1.0", "ENCODE_DATA":
     * encrypted device JSON}.
     */
    private HashMap<String, String> buildEncodedParams(String msg, String version, String extraKey) {
        HashMap<String, String> map = new HashMap<>();
        map.put(extraKey, version);
        map.put("ENCODE_DATA", EncryptUtil.encrypt(msg));
        log("加密后：" + map.toString());
        return map;
    }

    /**
     * Values are mixed types, so Gson writes os, osver, sw, sh and sd as JSON numbers and the rest
     * as strings.
     */
    private String buildDeviceInfoJson(Context mContext){
        HashMap<String, Object> deviceInfo = new HashMap<>();
        deviceInfo.put("pkg", UserApp.getAppPkgName(mContext));
        deviceInfo.put("chnl", UserApp.getAppChannelStatic());
        deviceInfo.put("appver", UserApp.getVersionName(mContext));
        deviceInfo.put("manu", Build.MANUFACTURER); // 手机厂商
        deviceInfo.put("brand", Build.BRAND);       // 手机品牌
        deviceInfo.put("model", Build.MODEL);       // 手机型号
        deviceInfo.put("abi", UserApp.getCpuAbi()); // cpu架构
        deviceInfo.put("androidid", UserApp.getAndroidId());
        deviceInfo.put("imei", UserApp.getIMEI());
        deviceInfo.put("ifda", "");
        deviceInfo.put("mac", UserApp.getLocalMacAddress(mContext));
        deviceInfo.put("sw", BaseActivityHelper.getScreenWidth(mContext));
        deviceInfo.put("sh", BaseActivityHelper.getScreenHeight(mContext));
        deviceInfo.put("sd", mContext.getResources().getDisplayMetrics().density);
        deviceInfo.put("deviceid", DevicesUtils.getDeviceId());
        deviceInfo.put("os", 1);
        deviceInfo.put("osver", Build.VERSION.SDK_INT); // android系统api版本号
        deviceInfo.put("network", BaseActivityHelper.getNetworkTypeStatic()); // 网络状态
        deviceInfo.put("lau", UserApp.getAppLanguage(mContext));
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        return gson.toJson(deviceInfo);
    }

    public static GameResManager getInstance() {
        if (instance == null) {
            synchronized (GameResManager.class) {
                if (instance == null) {
                    instance = new GameResManager();
                }
            }
        }
        return instance;
    }

    class ParamStringRequest extends StringRequest {

        private HashMap<String, String> params;

        public ParamStringRequest(int method, String url, HashMap<String, String> params,
                           Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(method, url, listener, errorListener);
            this.params = params;
            // 10 second timeout with zero retries, so each sync makes exactly one attempt; the 1.0
            // backoff multiplier never comes into play.
            setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 1.0f));
        }

        @Override
        public String getBizName() {
            return HostConstants.OPS.getBizName();
        }

        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            // A null map falls back to the superclass behaviour instead of sending an empty form.
            if (params != null)
                return params;
            return super.getParams();
        }
    }

    private void addRequest(Context mContext, StringRequest request) {
        // The shared tag lets every sync request be cancelled together through the queue's
        // cancelAll.
        request.setTag("GameResThread");
        VolleySingleton.getInstance(mContext).getRequestQueue().add(request);
    }

    public void syncResources(final Context mContext) {
        log("开始同步");
        // Marking state 1 before queuing stops getResPrefix calls made while the request is in
        // flight from starting a second one.
        syncState = 1;
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        log("返回值：" + response);
                        JSONObject jsonObject = new JSONObject(response);
                        // A missing code defaults to 0, the no-update branch: a body of "{}" sets
                        // resPrefix to "1" and state to 3.
                        int code = 0;
                        String msg = "";
                        if (jsonObject.has("code")) {
                            code = jsonObject.getInt("code");
                        }
                        if (jsonObject.has("msg")) {
                            msg = jsonObject.getString("msg");
                        }
                        // Code 1 with an empty msg does not return here and falls through to the
                        // failure state below.
                        if (code == 1) {
                            if (!TextUtils.isEmpty(msg)) {
                                log("获取资源信息成功,需要更新资源");
                                resPrefix = msg + "/";
                                syncState = 3;
                                return;
                            }
                        } else if (code == 0) {
                            log("获取资源信息成功,不需要更新资源");
                            resPrefix = "1";
                            syncState = 3;
                            return;
                        }
                    }
                } catch (Exception e) {
                    log(e.getMessage());
                }
                // Reached for an empty body, unparsable JSON, code 1 without msg, or any code
                // other than 0 and 1; state 2 makes the next getResPrefix retry.
                syncState = 2;
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                log(error.getMessage());
                // Network or timeout failures also allow a retry; resPrefix keeps whatever it held
                // before.
                syncState = 2;
            }
        };

        String msg = buildDeviceInfoJson(mContext);
        log("入参json：" + msg);
        String version = "1.0";
        String extraKey = "pver";
        HashMap<String, String> params = buildEncodedParams(msg, version, extraKey);
        ParamStringRequest request = new ParamStringRequest(Request.Method.POST, updateUrl, params,
                listener, errorListener);
        addRequest(mContext, request);
    }

    /**
     * Does not wait: the first call starts the sync and returns the current value, typically "0".
     */
    public String getResPrefix(Context mContext){
        if (syncState == 0 || syncState == 2){
            syncResources(mContext);
        }
        return resPrefix;
    }

}

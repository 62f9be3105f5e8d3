/*
 * Each @JavascriptInterface method becomes callable from page JavaScript once the bridge is added
 * to a WebView; it logs, then forwards to the WebCallback, and getSource hands the callback's
 * value back to the page.
 */
package app.web.base;

import android.webkit.JavascriptInterface;

import app.web.callback.WebCallback;

import com.common.common.utils.LogUtil;

/**
 * Offers the page the host actions of its WebCallback; subclasses add their own page calls.
 */
public class BaseJsBridge {

    /**
     * getClass() is resolved at runtime, so log lines carry the subclass's name.
     */
    protected final String tag = getClass().getSimpleName();

    /**
     * Must not be null: every bridge method dereferences it without a check.
     */
    protected WebCallback webCallback;

    public BaseJsBridge(WebCallback webCallback) {
        this.webCallback = webCallback;
    }

    @JavascriptInterface
    public String getSource() {
        return webCallback.getSource();
    }

    @JavascriptInterface
    public void postMessage(String name, String message) {
        LogUtil.log(tag, "postMessage....> " + name + " " + message);
        webCallback.postMessage(name, message);
    }

    @JavascriptInterface
    public void close() {
        LogUtil.log(tag, "close....> ");
        webCallback.close();
    }

    @JavascriptInterface
    public void loadUrl(String message) {
        LogUtil.log(tag, "loadUrl....> " + message);
        webCallback.loadUrl(message);
    }
}

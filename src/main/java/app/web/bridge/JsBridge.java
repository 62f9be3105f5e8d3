/*
 * JavaScript bridge for a WebView: the page calls jsCallMobileCommit, and the string it passes
 * goes to the CommitListener given at construction.
 */
package app.web.bridge;

import android.webkit.JavascriptInterface;

import app.web.base.BaseJsBridge;
import app.web.callback.WebCallback;
import app.web.commit.CommitListener;

import com.common.common.utils.LogUtil;

public class JsBridge extends BaseJsBridge {

    private CommitListener commitListener;

    public JsBridge(WebCallback webCallback, CommitListener listener) {
        super(webCallback);
        this.commitListener = listener;
    }


    /**
     * js调用自已的接口
     *
     * @param uParams uParams
     */
    @JavascriptInterface
    public void jsCallMobileCommit(String uParams) {
        // WebView runs @JavascriptInterface methods on a background thread, not the main thread,
        // so onCommit runs there too.
        LogUtil.log(tag, "jsCallMobileCommit....> " + uParams);
        // With a null listener, the call is only logged.
        if (commitListener != null) {
            commitListener.onCommit(uParams);
        }
    }
}

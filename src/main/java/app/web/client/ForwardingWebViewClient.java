/*
 * WebViewClient that logs page events and passes them to a WebViewListener. It inherits a final
 * onRenderProcessGone from RenderSafeWebViewClient, which removes and destroys a WebView whose
 * renderer crashed. The listener may be null; each forward checks for it. URL loading is taken
 * over entirely, so navigation happens only if the listener loads the URL itself.
 */
package app.web.client;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.web.callback.WebViewListener;
import app.web.fix.RenderSafeWebViewClient;

import com.common.common.utils.LogUtil;

public class ForwardingWebViewClient extends RenderSafeWebViewClient {

    /**
     * Package-private and not final, so classes in this package can replace the listener.
     */
    WebViewListener listener;

    public ForwardingWebViewClient(WebViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        LogUtil.log("MyWebViewClient", "onPageFinished....> " + url);
        // The listener is told before the default handling runs.
        if (listener != null) {
            listener.onPageFinished(url);
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        LogUtil.log("MyWebViewClient", "onPageStarted....> " + url);
        if (listener != null) {
            listener.onPageStarted(url);
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Older overload. Because the newer overload below is overridden without calling super,
        // the framework's default forwarding from it to this one does not happen on newer devices,
        // so onError fires once per error.
        LogUtil.log("MyWebViewClient", "onReceivedError old....> " + errorCode);
        if (listener != null) {
            listener.onError();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        LogUtil.log("MyWebViewClient", "onReceivedSslError....> ");
        // Default handling is not called. With a null listener, the handler gets neither proceed
        // nor cancel.
        if (listener != null) {
            listener.onSslError(handler);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.log("MyWebViewClient", "shouldOverrideUrlLoading....> " + url);
        if (listener != null) {
            listener.overrideUrlLoading(view, url);
        }
        // Returning true stops WebView from loading the URL itself, even when the listener is
        // null.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        LogUtil.log("MyWebViewClient", "onReceivedError new ....> ");
        if (listener != null) {
            listener.onError();
        }
    }
}

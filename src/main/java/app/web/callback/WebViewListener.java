/*
 * Receives navigation, load, error and UI events from a WebView.
 */
package app.web.callback;

import android.net.Uri;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public interface WebViewListener {
    void overrideUrlLoading(WebView view, String url);

    void onPageFinished(String url);

    void onPageStarted(String url);

    void onError();

    /**
     * Receives the SslErrorHandler itself; ForwardingWebViewClient does not call the default
     * handling, so the implementer decides whether to proceed or cancel.
     */
    void onSslError(SslErrorHandler handler);

    void showAlert(String message);

    void updateTitle(String title);

    /**
     * The ValueCallback must be answered, for example with null, or the page's file chooser cannot
     * open again.
     */
    void showFileChooserCallback(ValueCallback<Uri[]> filePathCallback);
}

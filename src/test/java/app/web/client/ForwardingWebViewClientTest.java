/*
 * Drives a ForwardingWebViewClient through its page, error, SSL and URL-override callbacks and
 * checks what reaches the WebViewListener. It does this once with a mock listener and once with a
 * null listener.
 */
package app.web.client;

import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.*;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.web.callback.WebViewListener;

import com.common.common.UserApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UserApp.class)
public class ForwardingWebViewClientTest {
    private static final String URL = "http://localhost/p";
    private final WebView view = mock(WebView.class);
    private final SslErrorHandler handler = mock(SslErrorHandler.class);

    /**
     * Fires one event of each kind in a fixed order. shouldOverrideUrlLoading must return true
     * whether or not a listener is present.
     */
    private void drive(ForwardingWebViewClient client) {
        client.onPageStarted(view, URL, null);
        client.onPageFinished(view, URL);
        client.onReceivedError(view, -2, "down", URL);
        // Both the error-code overload and the request-based overload are fired, which is why
        // onError is verified twice.
        client.onReceivedError(view, mock(WebResourceRequest.class), mock(WebResourceError.class));
        client.onReceivedSslError(view, handler, mock(SslError.class));
        assertTrue(client.shouldOverrideUrlLoading(view, URL));
    }

    @Test
    public void relaysEventsToListener() {
        WebViewListener listener = mock(WebViewListener.class);
        drive(new ForwardingWebViewClient(listener));
        verify(listener).onPageStarted(URL);
        verify(listener).onPageFinished(URL);
        verify(listener, times(2)).onError();
        verify(listener).onSslError(handler);
        verify(listener).overrideUrlLoading(view, URL);
    }

    @Test
    public void nullListenerSkipsAllRelays() {
        drive(new ForwardingWebViewClient(null));
        // With no listener, nothing may touch the SSL handler, so the client neither proceeds nor
        // cancels by itself. The other relays have no target that could be checked.
        verifyNoInteractions(handler);
    }
}

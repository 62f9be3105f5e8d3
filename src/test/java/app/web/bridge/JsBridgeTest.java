/*
 * Checks JsBridge, the object whose annotated methods page script can call. Commits go to the
 * CommitListener, page-host actions go to the WebCallback, and exactly five methods carry
 * @JavascriptInterface.
 */
package app.web.bridge;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.*;

import android.webkit.JavascriptInterface;

import app.web.callback.WebCallback;
import app.web.commit.CommitListener;

import com.common.common.UserApp;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UserApp.class)
public class JsBridgeTest {

    @Test
    public void commitReachesListenerAndNullListenerDropsIt() {
        CommitListener listener = mock(CommitListener.class);
        new JsBridge(mock(WebCallback.class), listener).jsCallMobileCommit("{\"a\":1}");
        verify(listener).onCommit("{\"a\":1}");
        // No verify follows this call. The test only needs it to finish without throwing when the
        // listener is null.
        new JsBridge(mock(WebCallback.class), null).jsCallMobileCommit("x");
    }

    @Test
    public void pageHostActionsReachWebCallback() {
        WebCallback cb = mock(WebCallback.class);
        // getSource is stubbed so that the bridge's return value can be checked as coming straight
        // from the callback.
        when(cb.getSource()).thenReturn("game");
        JsBridge bridge = new JsBridge(cb, null);
        assertEquals("game", bridge.getSource());
        bridge.postMessage("n", "m");
        bridge.loadUrl("u");
        bridge.close();
        verify(cb).postMessage("n", "m");
        verify(cb).loadUrl("u");
        verify(cb).close();
        // getMethods lists public methods, inherited ones included, and those marked
        // @JavascriptInterface are collected. The set must equal these five names exactly, so
        // adding or removing an annotated method fails the test.
        Set<String> exposed = new HashSet<>();
        for (Method m : JsBridge.class.getMethods()) {
            if (m.isAnnotationPresent(JavascriptInterface.class)) exposed.add(m.getName());
        }
        assertEquals(Set.of("getSource", "postMessage", "close", "loadUrl", "jsCallMobileCommit"), exposed);
    }
}

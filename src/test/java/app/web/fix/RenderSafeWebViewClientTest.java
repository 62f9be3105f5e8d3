/*
 * Checks that RenderSafeWebViewClient reports a gone renderer as handled. Only when the renderer
 * crashed does it remove the WebView from its parent and then destroy it.
 */
package app.web.fix;

import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.*;

import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import com.common.common.UserApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.InOrder;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UserApp.class)
public class RenderSafeWebViewClientTest {

    /**
     * Builds a mocked WebView under the given parent and a detail whose didCrash answer the caller
     * chooses. It then asserts that the client returns true in both cases.
     */
    private WebView gone(boolean crashed, ViewGroup parent) {
        WebView view = mock(WebView.class);
        when(view.getParent()).thenReturn(parent);
        RenderProcessGoneDetail detail = mock(RenderProcessGoneDetail.class);
        when(detail.didCrash()).thenReturn(crashed);
        assertTrue(new RenderSafeWebViewClient().onRenderProcessGone(view, detail));
        return view;
    }

    @Test
    public void crashedRendererDetachesThenDestroysWebView() {
        ViewGroup parent = mock(ViewGroup.class);
        WebView view = gone(true, parent);
        // InOrder requires removeView to come before destroy, so the reverse order fails the test.
        InOrder order = inOrder(parent, view);
        order.verify(parent).removeView(view);
        order.verify(view).destroy();
    }

    @Test
    public void killedRendererLeavesWebViewAlone() {
        ViewGroup parent = mock(ViewGroup.class);
        WebView view = gone(false, parent);
        // A renderer that went away without crashing leaves the parent untouched and the view
        // undestroyed.
        verifyNoInteractions(parent);
        verify(view, never()).destroy();
    }
}

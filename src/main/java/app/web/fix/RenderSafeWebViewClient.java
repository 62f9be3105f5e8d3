package app.web.fix;

import android.os.Build;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.common.utils.LogUtil;

/**
 * Base client that handles renderer loss; ForwardingWebViewClient extends it.
 */
public class RenderSafeWebViewClient extends WebViewClient {
    /**
     * Final, so subclasses keep the true return and the crash cleanup.
     */
    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        LogUtil.log("FixedWebViewClient", "onRenderProcessGone: super");
        super.onRenderProcessGone(view, detail);

        // Below API 26 nothing is cleaned up, and true is still returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LogUtil.log("FixedWebViewClient",
                    "onRenderProcessGone: Build.VERSION.SDK_INT >= Build.VERSION_CODES.O");
            if (detail.didCrash()) {
                LogUtil.log("FixedWebViewClient",
                        "onRenderProcessGone: detail.didCrash(): true");
                // The renderer crashed but the app process lives on: detach and
                // destroy the WebView so its memory can be reclaimed.
                if (view != null && view.getParent() != null && view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                    // Removal comes first because a WebView is detached before it is destroyed; a
                    // view with no ViewGroup parent is left undestroyed.
                    view.destroy();
                }
            } else {
                // The renderer was killed by the system; no cleanup is needed here.
                LogUtil.log("FixedWebViewClient",
                        "onRenderProcessGone: detail.didCrash(): false");
            }
        }

        // Returning true keeps the default handling from crashing the app.
        LogUtil.log("FixedWebViewClient",
                "onRenderProcessGone: detail.didCrash(): return :true");
        return true;
    }


}

/*
 * Gives adapter tests a shared starting point. Each test gets an Activity whose content is a fresh
 * RelativeLayout, both SDK manager singletons cleared, and the fake SDK failure switches off.
 * Report and event URLs point at a loopback HTTP server whose request URIs collect in reports for
 * tests to poll. Async tasks run on the calling thread, and idle advances the main looper's clock,
 * so the adapters' timers can be stepped.
 */
package com.ads.adapters;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.common.common.UserApp;
import com.google.android.gms.ads.MobileAds;
import com.jh.sdk.SdkEventManager;
import com.jh.sdk.SdkReporter;
import com.kidoz.sdk.api.Kidoz;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ad.config.AdPlatformConfig;

/**
 * Activity, reset SDK singletons, a loopback report server, async tasks run in place. The adapters'
 * package is instrumented so that its System.currentTimeMillis() follows the looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UserApp.class, instrumentedPackages = "com.ads.adapters")
public abstract class AdapterTestBase {
	/**
	 * The server is static and never stopped, so it is created only for the first test. Later
	 * tests in the same JVM reuse it and its port.
	 */
	static HttpServer server;
	/**
	 * A copy-on-write list is used because the server's handler thread appends to it while the
	 * test thread reads it.
	 */
	static final List<String> reports = new CopyOnWriteArrayList<>();
	Activity act;
	RelativeLayout root;

	@Before
	public void setUpBase() throws Exception {
		if (server == null) {
			// Port 0 lets the system choose a free port, and a backlog of 0 takes the default.
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.createContext("/", e -> {
				reports.add(e.getRequestURI().toString());
				// A response length of -1 sends headers with no body.
				e.sendResponseHeaders(200, -1);
				e.close();
			});
			server.start();
		}
		// Both URLs are set again before every test, since other tests assign these same static
		// fields.
		SdkReporter.reportUrl = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/r";
		SdkEventManager.eventUrl = SdkReporter.reportUrl + "/event";
		// Clearing each private static instance field by reflection makes getInstance build a new
		// manager, so init state starts over in every test.
		for (Class<?> c : new Class<?>[] {KidozInitManager.class, AdMobSdkManager.class}) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		Kidoz.failInit = Kidoz.failLoads = false;
		MobileAds.failLoadCode = 0;
		// Async task work runs at once on the submitting thread instead of waiting on a background
		// executor.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		act = Robolectric.buildActivity(Activity.class).setup().get();
		root = new RelativeLayout(act);
		act.setContentView(root);
	}

	/**
	 * Advances the paused main looper by ms, running every task that falls due in that span.
	 */
	void idle(long ms) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	void initKidoz() {
		KidozInitManager.getInstance().initSDK(act, "p1,k1", null);
		idle(300);
	}

	static AdPlatformConfig plat(int platId, String ids) {
		AdPlatformConfig p = new AdPlatformConfig();
		p.platId = platId;
		p.adIdVals = ids;
		return p;
	}

	/** the top view over the Activity's content (a full-screen ad) */
	View top() {
		ViewGroup content = act.findViewById(android.R.id.content);
		// Returns the most recently added child of content. When nothing covers root, this is root
		// itself.
		return content.getChildAt(content.getChildCount() - 1);
	}
}

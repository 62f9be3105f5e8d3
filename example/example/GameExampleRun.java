/*
 * Drives GameActivity under Robolectric with native graphics so its screen can be saved as real
 * pixels. It first makes the package look like a debuggable build with channel and key metadata
 * and creates the ad-test marker file. It then starts a local HTTP server and points the update,
 * report and event URLs at it before the activity is built. Finally it pumps the main looper until
 * the resource prefix changes and a banner has loaded, prints the activity's collected results and
 * writes a 1080x1920 screenshot.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.common.common.UserApp;
import com.common.game.GameResManager;
import com.jh.sdk.SdkEventManager;
import com.jh.sdk.SdkReporter;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Runs the example game under Robolectric, as an installed debug build with the ad test switch on,
 * against a local stand-in of the update service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UserApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameExampleRun {

    @Test
    public void run() throws Exception {
        // the installed app's manifest: channel, app key, debuggable
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("UMENG_CHANNEL", "example");
        metaData.putString("APP_KEY", "example_key");
        // Metadata set on the mutable package info is what code reading the package's
        // ApplicationInfo through the package manager gets back.
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        info.metaData = metaData;
        info.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // Both copies get FLAG_DEBUGGABLE, so code reading either the package manager's or the
        // context's ApplicationInfo sees a debuggable build.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // The marker file name embeds the same "example_key" that is given as APP_KEY above.
        File adTest = new File(Environment.getExternalStorageDirectory(), "APP_TOOLS/example_key_AdTest");
        adTest.getParentFile().mkdirs();
        adTest.createNewFile();

        // the local stand-in of the update service (resources "r5" are to be fetched); it takes the ad reports too
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Port 0 lets the system choose a free port, read back below; every path, whether update,
        // report or event, gets the same JSON answer.
        server.createContext("/", exchange -> {
            byte[] body = "{\"code\":1,\"msg\":\"r5\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        // These statics must be set before the activity is built, since onCreate copies updateUrl
        // into GameResManager.
        GameActivity.updateUrl = local + "/OpsServ/getUpdateInfo.do";
        SdkReporter.reportUrl = local + "/report";
        SdkEventManager.eventUrl = local + "/event";

        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        String prefix = "0";
        // Each round advances the main looper by 100 ms of simulated time and sleeps 20 ms of real
        // time so background work can progress; after at most 100 rounds, about 10 s simulated, it
        // gives up. It stops early once the prefix differs from "0" and "banner loaded" is among
        // the results.
        for (int i = 0; i < 100 && (prefix.equals("0") || !game.results.contains("banner loaded")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
            prefix = GameResManager.getInstance().getResPrefix(game);
        }
        server.stop(0);
        // Added after the loop, so it is the last result; if the rounds ran out it still reads
        // "0".
        game.results.add("resource prefix from the server: " + prefix);
        for (String line : game.results) {
            System.out.println("[example] " + line);
        }

        View root = game.getWindow().getDecorView();
        // Drawing needs a measured and laid-out view, so the decor view is forced to exactly
        // 1080x1920 first.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/example-screenshot.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[example] screenshot: " + png.getAbsolutePath());
    }
}

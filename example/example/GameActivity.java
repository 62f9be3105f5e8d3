package example;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.adv.core.AdsManager;
import com.common.game.GameResManager;
import com.common.game.UserGameHelper;
import com.common.game.engine.ScriptBridge;
import com.pridenia.utils.AdTestUtil;

import java.util.ArrayList;
import java.util.List;

import adlistener.BannerAdListener;
import app.ad.config.AdPlatformConfig;
import app.ad.config.BannerAdConfig;

/**
 * A small game: what a game does with the SDK at its start.
 */
public class GameActivity extends Activity {

    /** Where the update service is; the runner points it at its local stand-in. */
    public static String updateUrl;

    /** What came back, in order. */
    public final List<String> results = new ArrayList<>();

    private int gold = 100;
    private int bannerTries = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView board = new TextView(this);
        board.setText("My Game");
        board.setTextSize(32);
        board.setTextColor(Color.WHITE);
        board.setGravity(Gravity.CENTER);
        board.setBackgroundColor(0xFF1E3A5F);
        setContentView(board);

        // the engine's side of the script bridge: the game answers its gold and game-id queries
        ScriptBridge.register("changeUserGold", args -> gold += (Integer) args[0]);
        ScriptBridge.register("getTotalUserGold", args -> gold);
        ScriptBridge.register("getGameID", args -> 4711);

        // the ad test panel
        if (AdTestUtil.canShowAdTestUtil(this)) {
            AdTestUtil.initTestPlat();
        }
        AdTestUtil.setLogView(this);

        // a banner from AdMob, else Kidoz
        BannerAdConfig banner = new BannerAdConfig();
        banner.adzId = "banner_home";
        banner.adzType = 0;
        banner.adPlatDistribConfigs.add(platform(807, "ca-app-pub-1,banner-1", 2));
        banner.adPlatDistribConfigs.add(platform(339, "publisher-1,token-1", 1));
        AdsManager.getInstance().initBanner(banner, this, new BannerAdListener() {
            @Override
            public void onReceiveAdSuccess() {
                results.add("banner loaded");
            }

            @Override
            public void onReceiveAdFailed(String error) {
                // the ad SDKs start on the first request: ask once more
                if (++bannerTries < 3) {
                    board.postDelayed(() -> AdsManager.getInstance().showBanner(0, false), 500);
                } else {
                    results.add("banner failed: " + error);
                }
            }

            @Override
            public void onShowAd() {
                results.add("banner shown");
            }

            @Override
            public void onClickAd() {
            }

            @Override
            public void onCloseAd() {
            }
        });
        AdsManager.getInstance().showBanner(0, false);

        // the resource prefix; the first call starts the sync and gives "0"
        GameResManager.getInstance();
        GameResManager.updateUrl = updateUrl;
        results.add("resource prefix at start: " + GameResManager.getInstance().getResPrefix(this));

        results.add("gold after +25: " + UserGameHelper.changeUserGold(25));
        results.add("total gold: " + UserGameHelper.getTotalUserGold());
        results.add("game id: " + UserGameHelper.getGameID());
    }

    private static AdPlatformConfig platform(int platId, String ids, int priority) {
        AdPlatformConfig plat = new AdPlatformConfig();
        plat.platId = platId;
        plat.adIdVals = ids;
        plat.priority = priority;
        return plat;
    }
}

/*
 * One platform entry used for bidding. Its rate and floor price are strings, so readers have to
 * parse them; they default to "7.15" and "0".
 */
package app.ad.config;

import gson.config.bean.local.VirIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BidPlatform {

    /**
     * 平台Id
     */
    public int platformId = 0;

    /**
     * 第三方广告平台id
     */
    public int adzPlat = 0;
    /**
     * 广告平台IDs等
     */
    public String adIdVals = "";

    /**
     * 广告类型
     */
    public int adzType = -1;

    /**
     * 是否开启视频的插屏
     */
    public boolean isVideoInter = false;

    /**
     * 汇率
     */
    public String rate = "7.15";

    /**
     * 底价
     */
    public String floorPrice = "0";

    /**
     * A synchronized wrapper: single calls are atomic, but iteration needs a synchronized block on
     * the list.
     */
    public List<VirIds> platVirIds = Collections.synchronizedList(new ArrayList<>());

    public BidPlatform() {
    }

    @Override
    public String toString() {
        // Prints only platformId, adIdVals and adzType.
        return String.format("platformId=%s, adIdVals=%s, adzType=%s",
                platformId, adIdVals, adzType);
    }
}

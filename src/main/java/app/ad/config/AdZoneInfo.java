/*
 * Flat record for one ad zone and the platform serving it. It repeats AdConfig's setId,
 * flowGroupId and rotaId and the reserved strings under the same names and defaults, next to
 * per-zone values such as platformId, adzPlat and virId.
 */
package app.ad.config;

public class AdZoneInfo {

    public String  adzId = "";
    /**
     * 广告类型，参照AD_TYPE
     */
    public int adzType = -1;

    /**
     * 广告联盟类型，用来区分子弹广告代码
     */
    public int adzUnionType = 0;

    public String  adzCode = "";
    /**
     * 广告展示次数
     */
    public String timesLimit = "0,0,0,0";

    /**
     * 平台ID
     */
    public int platformId = 0;

    public int pPlatId = 0;

    /**
     * 第三方广告平台id
     */
    public int adzPlat = 0;

    /**
     * Has no initializer, so it starts at 0.
     */
    public int bidding;

    /**
     * 插屏类型：0不限制、1自动播放
     */
    public int playinters = 0;

    public String virId = "";

    // 通用广告位配置：广告位配置ID
    public int setId = 0;

    // 通用广告位配置：投放策略组ID
    public int flowGroupId = 0;

    // 通用广告位配置：分享策略组ID
    public int rotaId = 0;

    // 通用广告位配置：广告位保留字段
    public String adzReserved = "";

    // 通用广告位配置：广告位配置保留字段
    public String setReserved = "";

    // 通用广告位配置：投放策略组保留字段
    public String flowGroupReserved = "";

    // 通用广告位配置：分享策略组保留字段
    public String rotaReserved = "";


    public AdZoneInfo() {
    }

    @Override
    public String toString() {
        // Omits adzCode, timesLimit, adzPlat, bidding and the set, flow and rota fields, so log
        // lines cannot tell zones apart by those.
        return String.format("adzId=%s, adzType=%s, adzUnionType=%s, platformId=%s, " +
                                    "pPlatId=%s, playinters=%s, virId=%s",
                adzId, adzType, adzUnionType, platformId, pPlatId, playinters, virId);
    }
}

/*
 * Plain data record pairing a platform id and its ad id string with a virtual id; the fields
 * default to 0 or empty strings.
 */
package gson.config.bean.local;

/**
 * 虚拟id: 平台的广告id (adIdVals) 在上报时用 virId 代替
 */
public class VirIds {

    public int platformId = 0;

    public String adIdVals = "";

    public String virId = "";

    public VirIds() {
    }

    @Override
    public String toString() {
        return String.format("platformId=%s, adIdVals=%s, virId=%s", platformId, adIdVals, virId);
    }
}

package admodel;

/**
 * What the ad events report about one ad: a copy of the request a session loads, plus what the
 * load and the show found out (the network that filled it, the request tag, the scene).
 */
public final class AdConfig {
    /** The network's ad unit id. */
    public String key;
    /** The id of the load (JSON "ghnc"). */
    public long loadId;
    /** The placement the unit serves (JSON "hd87"). */
    public String placement;
    public double price;
    /** The ad format: 1 banner, 2 interstitial, 3 native, 4 rewarded, 5 app-open. */
    public int format;
    /** The network the request asked: 4 AdMob, 11 Meta Audience Network, 26 TopOn. */
    public int network;
    /** The network a price is known from upfront; 0 when none is. */
    public int sourceType;
    /** The network that actually filled the ad (JSON "ahza"). */
    public int priority;
    /** The tag of the request that asked for the ad (JSON "ya2b"). */
    public String sourceTag = "";
    /** The scene the ad is shown in. */
    public String sceneId = "";

    public AdConfig(String key, long loadId, String placement, double price, int format, int network, int sourceType) {
        this.key = key;
        this.loadId = loadId;
        this.placement = placement;
        this.price = price;
        this.format = format;
        this.network = network;
        this.sourceType = sourceType;
    }
}

package app.config;

import app.ads2.AdInfo;

/**
 * One entry of a placement's waterfall: which network unit to load, at what price, and (for
 * bidding entries) the bid the bid server returned.
 */
public final class AdConfig2 {
    /** The network's ad unit id. */
    public String unitId;
    /** The network: 4 AdMob, 11 Meta Audience Network, 26 TopOn. */
    public int network;
    /** The ad format: 1 banner, 2 interstitial, 3 native, 4 rewarded, 5 app-open. */
    public int format;
    /** The id of this entry; the bid server's answer names it. */
    public long loadId;
    /** The placement the entry belongs to. */
    public String placement;
    public double price;
    /** Whether the price comes from a bid request instead of the configuration. */
    public boolean isBidding;
    /** The AdMob banner request kind: 0 plain, 1 collapsible at the bottom, 2 at the top. */
    public int bannerStyle;
    public boolean autoRefresh;
    /** The bid the bid server returned for this entry. */
    public transient AdInfo source;
    /** The group (placement) the entry was configured in, set when the configuration is indexed. */
    public String groupName;
    public int groupPriority;
}

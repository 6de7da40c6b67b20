// Stand-in for Google Mobile Ads (AdMob), which no registry serves: the ad source that filled an ad. The stand-in
// fills every ad itself, so the source id is empty (no mediated network).
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    private final String adSourceId;

    public AdapterResponseInfo(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    public String getAdSourceId() {
        return adSourceId;
    }
}

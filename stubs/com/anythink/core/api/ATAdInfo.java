// Stand-in for the TopOn/AnyThink SDK, which no registry serves: what the SDK tells about the ad that filled.
// The stand-in fills from its own network, firm id 0, with no mediated extras.
package com.anythink.core.api;

import java.util.HashMap;
import java.util.Map;

public final class ATAdInfo {
    /** Firm id of the stand-in's own network. */
    public static final int STAND_IN_FIRM_ID = 0;

    private final String placementId;
    private final String adsourceId;
    private final double ecpm;
    private final Map<String, Object> extInfoMap = new HashMap<>();

    public ATAdInfo(String placementId, String adsourceId, double ecpm) {
        this.placementId = placementId;
        this.adsourceId = adsourceId;
        this.ecpm = ecpm;
    }

    public int getNetworkFirmId() {
        return STAND_IN_FIRM_ID;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getEcpmPrecision() {
        return "estimated";
    }

    public Map<String, Object> getExtInfoMap() {
        return extInfoMap;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAdsourceId() {
        return adsourceId;
    }

    public String getCurrency() {
        return "USD";
    }
}

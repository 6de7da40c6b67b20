// Stand-in for the TopOn/AnyThink SDK, which no registry serves: global settings, and the custom-content review:
// a number passes when it is positive and at least the eCPM of the ad last loaded for the
// placement the request names.
package com.anythink.core.api;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ATSDKGlobalSetting {
    private static final Map<String, Double> loadedEcpm = new ConcurrentHashMap<>();

    private ATSDKGlobalSetting() {
    }

    /** Records the eCPM of the ad a placement just loaded (called by the stand-in's ad formats). */
    public static void recordLoaded(ATAdInfo info) {
        if (info.getPlacementId() != null) loadedEcpm.put(info.getPlacementId(), info.getEcpm());
    }

    public static ATCustomContentResult customContentReviewResult(List<ATCustomContentInfo> contents) {
        String placement = null;
        Double price = null;
        for (ATCustomContentInfo content : contents) {
            if (content == null) continue;
            if (content.isNumber()) price = content.getNumber();
            else placement = content.getText();
        }
        Double ecpm = placement == null ? null : loadedEcpm.get(placement);
        if (price == null || ecpm == null || price <= 0.0 || price < ecpm) return new ATCustomContentResult(-1.0);
        return new ATCustomContentResult(price);
    }
}

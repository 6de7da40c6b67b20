/*
 * Stand-in for TopOn/AnyThink's NetTrafficeCallback (com.anythink.core.api), the SDK's answer to
 * "is this user's traffic from the EU". TopOn's SDK is not served by any registry reached here.
 * Only the two results its implementer (ad.TrafficCallback) overrides.
 */
package com.anythink.core.api;

public interface NetTrafficeCallback {
    /** The check finished: {@code isEU} tells whether the traffic counts as EU traffic. */
    void onResultCallback(boolean isEU);

    /** The check could not be made. */
    void onErrorCallback(String errorMsg);
}

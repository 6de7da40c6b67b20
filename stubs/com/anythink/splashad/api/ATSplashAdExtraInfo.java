// Stand-in for the TopOn/AnyThink SDK, which no registry serves: how a splash ad was dismissed.
package com.anythink.splashad.api;

public final class ATSplashAdExtraInfo {
    /** The user skipped the ad. */
    public static final int DISMISS_TYPE_SKIP = 2;

    private final int dismissType;

    public ATSplashAdExtraInfo(int dismissType) {
        this.dismissType = dismissType;
    }

    public int getDismissType() {
        return dismissType;
    }
}

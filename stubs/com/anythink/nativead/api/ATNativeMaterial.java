// Stand-in for the TopOn/AnyThink SDK, which no registry serves: the texts of a native ad.
package com.anythink.nativead.api;

public final class ATNativeMaterial {
    public String getTitle() {
        return "Ad";
    }

    public String getDescriptionText() {
        return "A plain ad from the stand-in network";
    }

    public String getCallToActionText() {
        return "Open";
    }
}

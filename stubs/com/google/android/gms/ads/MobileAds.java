// Stand-in for Google Mobile Ads (AdMob), which no registry serves: SDK start-up. Initialisation succeeds at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        if (context == null) throw new IllegalArgumentException("context is null");
        initialized = true;
    }

    /** Whether initialize ran in this process. */
    public static boolean isInitialized() {
        return initialized;
    }
}

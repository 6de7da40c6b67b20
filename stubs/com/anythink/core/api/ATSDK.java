// Stand-in for the TopOn/AnyThink SDK, which no registry serves: SDK start-up and the consent dialog.
// Initialisation succeeds at once; the consent dialog is not shown and reports at once.
package com.anythink.core.api;

import android.content.Context;

public final class ATSDK {
    private static String appId;
    private static String localStrategyAssetPath;

    private ATSDK() {
    }

    public static void setLocalStrategyAssetPath(Context context, String path) {
        localStrategyAssetPath = path;
    }

    public static void init(Context context, String appId, String appKey) {
        if (context == null) throw new IllegalArgumentException("context is null");
        ATSDK.appId = appId;
    }

    public static boolean isInited() {
        return appId != null;
    }

    /** Whether this user's traffic counts as EU traffic: the stand-in has no region data and answers no. */
    public static void checkIsEuTraffic(Context context, NetTrafficeCallback callback) {
        if (callback != null) standin.PlainAd.post(() -> callback.onResultCallback(false));
    }

    public static void showGDPRConsentDialog(Context context, ATGDPRConsentDismissListener listener) {
        if (listener != null) standin.PlainAd.post(() -> listener.onDismiss(new ATGDPRConsentDismissListener.ConsentDismissInfo()));
    }
}

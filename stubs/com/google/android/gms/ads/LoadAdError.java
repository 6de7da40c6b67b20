// Stand-in for Google Mobile Ads (AdMob), which no registry serves: the error a failed load reports.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    /** The ad unit id is empty. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    static LoadAdError check(String adUnitId) {
        return adUnitId == null || adUnitId.isEmpty()
                ? new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id") : null;
    }
}

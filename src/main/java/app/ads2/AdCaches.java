/*
 * Process-wide singleton pools, one per ad format, shared by every adapter constructed with one of
 * them.
 */
package app.ads2;

public final class AdCaches {
    public static final AdPool rewardedCache = new AdPool<>();

    public static final AdPool interstitialCache = new AdPool<>();

    public static final AdPool nativeCache = new AdPool<>();

    public static final AdPool bannerCache = new AdPool<>();

    public static final AdPool splashCache = new AdPool<>();

    public static final AdPool drawCache = new AdPool<>();
}

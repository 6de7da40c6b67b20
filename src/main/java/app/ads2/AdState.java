package app.ads2;

import app.ads.listener.AdListener2;
import app.ads.model.AdConfig;

/**
 * Process-wide mutable settings. Strings start empty and objects start null until something
 * assigns them.
 */
public final class AdState {
    public static String region = "";
    public static String channel = "";
    public static boolean debugEnabled = false;
    public static boolean sdkReady = false;
    public static AdListener2 tracker = null;
    public static SdkConfig localConfig = null;
    public static AdConfigLoader strategy = null;
    /**
     * Stays 0 until assigned.
     */
    public static long timeoutMillis;
    public static AdConfig adConfig = null;
    public static String appKey = "";
    public static String appSecret = "";
    public static String userId = "";
}

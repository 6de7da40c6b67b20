/*
 * Process-wide static settings shared across the ad code: region, channel, credentials, user id,
 * SDK readiness, loaded configs, listener and timeout. These start empty, false, null or zero
 * until assigned elsewhere.
 */
package app.ads2;

import app.ads.listener.AdListener2;
import admodel.AdConfig;

public final class AdState {
    public static String region = "";
    public static String channel = "";
    public static boolean debugEnabled = false;
    public static boolean sdkReady = false;
    public static AdListener2 tracker = null;
    public static SdkConfig localConfig = null;
    public static AdConfigLoader strategy = null;
    public static long timeoutMillis;
    public static AdConfig adConfig = null;
    public static String appKey = "";
    public static String appSecret = "";
    public static String userId = "";
    /**
     * Base URL of the bid server ("/dbid"): the hosts setting, the system property app.hosts.base.
     */
    public static String hostName = System.getProperty("app.hosts.base", "http://127.0.0.1");
}

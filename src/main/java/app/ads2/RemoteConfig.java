/*
 * Gson model for a remote config payload. The short serialized names are the JSON keys, and only
 * settings and timestamp have getters.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

public final class RemoteConfig {
    @SerializedName("szta")
    private BidResponse settings;

    @SerializedName("ghnc")
    private long timestamp;

    @SerializedName("fjtp")
    private int retryCount;

    @SerializedName("wfhz")
    private int priority;

    @SerializedName("tgi6")
    private int maxRetries;

    public final BidResponse getSettings() {
        return settings;
    }

    public final long getTimestamp() {
        return timestamp;
    }
}

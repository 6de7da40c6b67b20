/*
 * Gson model of a bid response that exposes the bid item and its currency; the session and bid ids
 * are parsed but have no getters, and keys missing from the JSON leave their fields null.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

public final class BidResponse {
    @SerializedName("i5r0")
    private String sessionId;
    @SerializedName("bidid")
    private String bidId;
    @SerializedName("cur")
    private String currency;
    @SerializedName("bid")
    private AdConfigItem bid;

    public final AdConfigItem getBid() {
        return bid;
    }

    public final String getCurrency() {
        return currency;
    }
}

/*
 * Read-only description of one ad source, with network, price, placement, kind, format, unit id
 * and code bound to short JSON keys for Gson. There are no setters, so values come only from
 * deserialization; kind and code are stored but have no getter here.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

public final class AdConfigItem {
    @SerializedName("hxpz")
    private String network;
    @SerializedName("c6sx")
    private double price;
    @SerializedName("jdrl")
    private String placement;
    @SerializedName("dcvv")
    private String kind;
    @SerializedName("ovwe")
    private String format;
    @SerializedName("e8o8")
    private String unitId;
    @SerializedName("i5r0")
    private String code;

    public final String getPlacement() {
        return this.placement;
    }

    public final String getFormat() {
        return this.format;
    }

    public final String getUnitId() {
        return this.unitId;
    }

    public final String getNetwork() {
        return this.network;
    }

    /**
     * Stays 0.0 when the JSON key is absent.
     */
    public final double getPrice() {
        return this.price;
    }
}

/*
 * Immutable record of one ad's price, source id and listener wrapper; the no-argument form holds
 * price 0 and nulls.
 */
package app.ads2;

public final class AdInfo {
    public final double price;
    public final String adSourceId;
    public final AdListenerWrapper listener;

    public AdInfo(double d, String str, AdListenerWrapper adListenerWrapper) {
        this.price = d;
        this.adSourceId = str;
        this.listener = adListenerWrapper;
    }

    public AdInfo() {
        this(0.0d, null, null);
    }
}

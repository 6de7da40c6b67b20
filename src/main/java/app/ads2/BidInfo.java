/*
 * Bid with a fixed priority and a price that can change later.
 */
package app.ads2;

public final class BidInfo {
    public double price;
    public final int priority;

    public BidInfo(int priority, double price) {
        this.priority = priority;
        this.price = price;
    }
}

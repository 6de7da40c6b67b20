/*
 * Tracks ad fill outcomes over a sliding window of the last ten results, with a Gson name on every
 * field. recordSuccess and recordFailure write 1 or 0 into a ring buffer indexed by the running
 * count, then recompute rate as the share of ones. isReliable needs a rate of at least 0.6 after
 * at least four outcomes. isStale checks whether more than one day has passed since lastTime.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class FillRateTracker {
    @SerializedName("LVnIwCrP")
    private int count;

    @SerializedName("Hu5AAco7")
    private double initialRate;

    @SerializedName("kH5EbHdc")
    @NotNull
    private ArrayList<Integer> history;

    @SerializedName("AE9RcDhk")
    private long lastTime;

    @SerializedName("qAm9ANFS")
    private double rate;

    @SerializedName("ANrAOb4t")
    private final int windowSize;

    @SerializedName("rz2ECr8F")
    private final long windowMillis = 86400000;

    public FillRateTracker(double initialRate) {
        this.initialRate = initialRate;
        this.windowSize = 10;
        this.history = new ArrayList<>();
    }

    public final void recordSuccess() {
        // Gson can bypass the constructor and leave history null when the JSON lacks it, so each
        // record call rebuilds the list first.
        if (this.history == null) {
            this.history = new ArrayList<>();
        }
        // A success resets lastTime to zero, so isStale then reports true until the next failure
        // stamps the clock.
        this.lastTime = 0L;
        int index = (this.count + 1) - 1;
        this.count++;
        // Example: with count 12, the thirteenth outcome lands at slot 12 % 10 = 2, overwriting
        // the oldest entry once the list holds ten.
        int windowPos = index % this.windowSize;
        if (this.history.size() < windowSize) {
            this.history.add(1);
        } else {
            this.history.set(windowPos, 1);
        }
        double successes = 0.0d;
        for (Integer val : this.history) {
            if (val != null && val == 1) {
                successes += 1.0d;
            }
        }

        // Rate is ones over the current list size, for example 3 successes in 4 entries gives
        // 0.75. The list is never empty here because an entry was just added or set.
        this.rate = successes / (double) this.history.size();
    }

    public final void recordFailure() {
        if (this.history == null) {
            this.history = new ArrayList<>();
        }
        this.lastTime = System.currentTimeMillis();
        int index = (this.count + 1) - 1;
        this.count++;
        int windowPos = index % this.windowSize;
        if (this.history.size() < this.windowSize) {
            this.history.add(0);
        } else {
            this.history.set(windowPos, 0);
        }
        double successes = 0.0d;
        for (Integer val : this.history) {
            if (val != null && val == 1) {
                successes += 1.0d;
            }
        }

        this.rate = successes / (double) this.history.size();
    }

    public final boolean isReliable() {
        // Both conditions are needed: a single success gives rate 1.0, but its count of 1 is below
        // 4.
        return this.rate >= 0.6d && this.count >= 4;
    }

    public final boolean isStale() {
        return System.currentTimeMillis() - this.lastTime > this.windowMillis;
    }

    public final double getRate() {
        return this.rate;
    }
}

/*
 * Gson model of a min/max pair of measured values. Both start null and are set by Gson through
 * reflection even though they are final.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public final class TemperatureRange {
    @SerializedName("max")
    private final MeasuredValue max = null;
    @SerializedName("min")
    private final MeasuredValue min = null;

    public final MeasuredValue getMax() {
        return max;
    }

    public final MeasuredValue getMin() {
        return min;
    }
}

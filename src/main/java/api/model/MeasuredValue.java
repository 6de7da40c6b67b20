/*
 * Gson model of a numeric reading with its units. Before parsing, units is empty and value is 0.0,
 * and a JSON null overwrites either one with null.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public final class MeasuredValue {
    public MeasuredValue() {
        units = "";
        value = 0.0;
    }

    @SerializedName("units")
    private final String units;
    @SerializedName("value")
    private final Double value;

    public final String getUnits() {
        return units;
    }

    public final Double getValue() {
        return value;
    }
}

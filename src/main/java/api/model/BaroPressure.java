/*
 * Gson model of a pressure reading, an hPa value and a value with its units, with no getters.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public final class BaroPressure {
    @SerializedName("hpa_value")
    private Double hpaValue;
    @SerializedName("units")
    private String units;
    @SerializedName("value")
    private Double value;
}

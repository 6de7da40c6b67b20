/*
 * Gson wrapper of one nullable Double under the key value, with no getter.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public final class UvIndex {
    @SerializedName("value")
    private Double value;
}

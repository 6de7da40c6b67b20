/*
 * Gson model that reads a single long id, which stays 0 when the key is absent.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public final class IdHolder {
    @SerializedName("id")
    private final long id;

    public IdHolder() {
        id = 0L;
    }

    public final long getId() {
        return id;
    }
}

/*
 * Request body holding one id, sent by Gson under the key id. Equality and hashing use only that
 * id, so two instances with the same id act as the same map key.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class FocusDeleteParams {
    @SerializedName("id")
    private long id;

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FocusDeleteParams)) return false;
        FocusDeleteParams otherObj = (FocusDeleteParams) other;

        return this.id == otherObj.id;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode xors the upper and lower 32 bits, so an id of 42 hashes to 42.
        int result = Long.hashCode(this.id);

        return result;
    }

    @NotNull
    @Override
    public final String toString() {
        return "ParamsPositionFocusDelete(id=" + this.id + ")";
    }

    public FocusDeleteParams(long id) {
        this.id = id;
    }
}

/*
 * Request body naming one user by user_id. equals, hashCode and toString all use only that id, so
 * instances with the same id are equal and hash alike.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public final class PositionHistoryParams {
    @SerializedName("user_id")
    private long userId;

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PositionHistoryParams)) return false;
        PositionHistoryParams otherObj = (PositionHistoryParams) other;

        return this.userId == otherObj.userId;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode xors the upper and lower 32 bits, so a userId of 5 hashes to 5.
        int result = Long.hashCode(this.userId);

        return result;
    }

    @NotNull
    @Override
    public final String toString() {
        return "ParamsPositionHistory(user_id=" + this.userId + ")";
    }

    public PositionHistoryParams(long userId) {
        this.userId = userId;
    }
}

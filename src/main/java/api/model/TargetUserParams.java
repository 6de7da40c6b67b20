/*
 * Request body naming a target user, sent by Gson as target_user_id. equals and hashCode use only
 * that id, so two instances for the same target are equal and hash alike.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public final class TargetUserParams {
    @SerializedName("target_user_id")
    private long targetUserId;

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TargetUserParams)) return false;
        TargetUserParams otherObj = (TargetUserParams) other;

        return this.targetUserId == otherObj.targetUserId;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode xors the upper and lower 32 bits, so a small id such as 9 hashes to
        // itself.
        int result = Long.hashCode(this.targetUserId);

        return result;
    }

    @NotNull
    @Override
    public final String toString() {
        return "ParamsObtain(target_user_id=" + this.targetUserId + ")";
    }

    public TargetUserParams(long targetUserId) {
        this.targetUserId = targetUserId;
    }
}

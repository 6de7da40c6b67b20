/*
 * Request body that follows or unfollows a user, sent as user_id and is_follow. Both fields take
 * part in equals and hashCode.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public final class SharedFocusParams {
    @SerializedName("user_id")
    private long userId;
    @SerializedName("is_follow")
    private int isFollow;

    @NotNull
    @Override
    public final String toString() {
        return "ParamsSharedFocus(user_id=" + this.userId + ", is_follow=" + this.isFollow + ")";
    }

    /**
     * The parameter order is userId then isFollow, unlike ShareModifyParams, which takes the user
     * id last.
     */
    public SharedFocusParams(long userId, int isFollow) {
        this.userId = userId;
        this.isFollow = isFollow;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SharedFocusParams)) return false;
        SharedFocusParams otherObj = (SharedFocusParams) other;

        if (this.userId != otherObj.userId) return false;

        if (this.isFollow != otherObj.isFollow) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // The user id hash times 31 plus the flag. For userId 7 and isFollow 1 that gives
        // 7*31+1=218.
        int result = Long.hashCode(this.userId) * 31;
        return Integer.hashCode(isFollow) + result;
    }
}
